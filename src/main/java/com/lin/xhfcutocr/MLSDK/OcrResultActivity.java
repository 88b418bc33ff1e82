/*
 * Shows the text held in DataUtil.ocrResult in an editable field. The user can edit it and then
 * either copy it to the clipboard or save it back into a history record. The title bar's menu
 * action loads the record whose id is in DataUtil.historyID, writes the edited text into its
 * "from" field, stores it and closes the screen. The back action closes without saving.
 */
package com.lin.xhfcutocr.MLSDK;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lin.xhfcutocr.Activity.BaseActivity;
import com.lin.xhfcutocr.Bean.HistoryBean;
import com.lin.xhfcutocr.Bean.HistoryBeanSqlUtil;
import com.lin.xhfcutocr.R;
import com.lin.xhfcutocr.Util.DataUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

public class OcrResultActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ChoseImgActivity";
    private TitleBarView mIdTitleBar;
    private EditText mTvRes;
    private TextView mIdStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr);
        initView();
        setTitle();
        // An empty or null result leaves the field as the layout defines it.
        if(!TextUtils.isEmpty(DataUtil.ocrResult)) {
            mTvRes.setText(DataUtil.ocrResult);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Refreshes the field from the shared result when the activity receives a new intent. An
        // empty result keeps whatever text the field already shows.
        super.onNewIntent(intent);
        if(!TextUtils.isEmpty(DataUtil.ocrResult)) {
            mTvRes.setText(DataUtil.ocrResult);
        }
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();

            }

            @Override
            public void onMenuClick(View v) {
                // The record is looked up by the id that was stored before this screen opened.
                // What was typed replaces its "from" field and is saved before the screen
                // finishes.
                HistoryBean historyBean = HistoryBeanSqlUtil.getInstance().searchByID(DataUtil.historyID);
                historyBean.setFrom(mTvRes.getText().toString());
                HistoryBeanSqlUtil.getInstance().update(historyBean);
                ToastUtil.success("保存成功！");
                finish();
            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mTvRes = findViewById(R.id.tv_res);
        mIdStart = findViewById(R.id.id_start);
        mIdStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Copies the current field contents, including any edits. An empty field shows a warning
        // and copies nothing.
        if(v.getId() == R.id.id_start){
            String text = mTvRes.getText().toString();
            if (TextUtils.isEmpty(text)) {
                YYSDK.toast(YYSDK.YToastEnum.warn, "翻译内容不能为空！");
                return;
            }
            setCopyText(this,text);
            ToastUtil.success("已复制到剪切板!");
        }
    }

    /**
     * 复制到系统剪切板
     */
    public void setCopyText(Context context, String text) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", text);
            cmb.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
