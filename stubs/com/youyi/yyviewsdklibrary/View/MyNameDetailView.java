// Stand-in for the maker's view library (com.youyi.yyviewsdklibrary), which no registry serves.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A row with a name (android:text), a detail (android:hint) and a switch. Only a flip by the user
 * calls onChecked; setChecked from code does not.
 */
public class MyNameDetailView extends LinearLayout {
    private final Switch mSwitch;
    private onItemClickListener mListener;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        for (int i = 0; i < 2; i++) {
            TextView text = new TextView(context);
            text.setText(a.getString(i));
            text.setTextSize(16 - 4 * i);
            texts.addView(text);
        }
        a.recycle();
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSwitch = new Switch(context);
        addView(mSwitch);
        mSwitch.setOnClickListener(v -> mListener.onChecked(mSwitch.isChecked()));
        setOnClickListener(v -> mListener.onItemClick(v));
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(android.view.View v);

        void onChecked(boolean isCheck);
    }
}
