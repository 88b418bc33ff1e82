// Stand-in for the maker's view library (com.youyi.yyviewsdklibrary), which no registry serves.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Back button, title (android:text) and menu button (android:hint, default "⋯").
 */
public class TitleBarView extends LinearLayout {
    private final TextView mTitle;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF1565C0);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        TextView back = button("〈");
        mTitle = button(a.getString(0));
        mTitle.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView menu = button(a.getString(1) == null ? "⋯" : a.getString(1));
        a.recycle();
        back.setOnClickListener(v -> mListener.onBackClick(v));
        mTitle.setOnClickListener(v -> mListener.onTitleClick(v));
        menu.setOnClickListener(v -> mListener.onMenuClick(v));
    }

    private TextView button(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(18);
        view.setPadding(32, 32, 32, 32);
        addView(view);
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onBackClick(android.view.View v);

        void onTitleClick(android.view.View v);

        void onMenuClick(android.view.View v);
    }
}
