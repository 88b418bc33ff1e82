/*
 * Initializes YYSDK, YYPerUtils and ML Kit, then makes itself available as a static context and
 * owns the one floating overlay button. Its onCreate must run before anything calls getContext,
 * because HistoryBeanSqlUtil opens its database on that context. A tool tap reaches domethod,
 * which for the float tool stores the flag in DataUtil, adds the overlay through showFloat and
 * posts ChangeFloatBean on EventBus. languageMethod saves an OCR text to history and hands it to
 * the result screen through DataUtil's static fields, and exit finishes every screen that
 * BaseActivity has registered.
 */
package com.lin.xhfcutocr.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.lin.xhfcutocr.Activity.BaseActivity;
import com.lin.xhfcutocr.Activity.MainActivity;
import com.lin.xhfcutocr.Activity.ToolTypeEnum;
import com.lin.xhfcutocr.Bean.ChangeFloatBean;
import com.lin.xhfcutocr.Bean.HistoryBean;
import com.lin.xhfcutocr.Bean.HistoryBeanSqlUtil;
import com.lin.xhfcutocr.MLSDK.OcrResultActivity;
import com.lin.xhfcutocr.Util.DataUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class MyApp extends Application {
    /**
     * Set in onCreate and never cleared, so getInstance and getContext return null until then.
     */
    private static MyApp mMyApp;
    /**
     * The overlay currently added to the WindowManager, or null; showFloat uses it to add at most
     * one button and to remove only one that exists.
     */
    private View mFloatView;

    public static MyApp getInstance() {
        return mMyApp;
    }

    public static Context getContext() {
        return mMyApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        YYSDK.init(this);
        YYPerUtils.init(this);
        MlKitContext.initializeIfNeeded(this);
    }

    /**
     * Adds or removes the floating button over other apps; a tap on it brings the main screen up.
     */
    public void showFloat(boolean show) {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Repeated calls change nothing: showing while a button exists, or hiding while none
        // exists, matches neither branch.
        if (show && mFloatView == null) {
            TextView floatView = new TextView(this);
            floatView.setText("识别");
            floatView.setTextColor(0xFFFFFFFF);
            floatView.setBackgroundColor(0xFF2E7D32);
            floatView.setPadding(24, 24, 24, 24);
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NEW_TASK is required because the start comes from the application context
                    // rather than an activity. REORDER_TO_FRONT brings an existing MainActivity
                    // forward instead of stacking a new one.
                    startActivity(new Intent(MyApp.this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                }
            });
            // TYPE_APPLICATION_OVERLAY draws over other apps and needs the overlay permission.
            // FLAG_NOT_FOCUSABLE leaves key input to the window underneath, and WRAP_CONTENT sizes
            // the window to the padded label.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            // Pins the button to the end edge (the right in left-to-right layouts), halfway down
            // the screen.
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            windowManager.addView(floatView, params);
            mFloatView = floatView;
        } else if (!show && mFloatView != null) {
            windowManager.removeView(mFloatView);
            mFloatView = null;
        }
    }

    /**
     * Closes every open screen of the app.
     */
    public void exit() {
        // Walks a copy, because each activity's onDestroy removes itself from the shared list.
        for (Activity activity : new ArrayList<>(BaseActivity.mActivityList)) {
            activity.finish();
        }
    }

    /**
     * Saves the recognized text as a new history record and shows it on the result screen.
     */
    public void languageMethod(Activity activity, String text) {
        // Both texts start out equal. The 0 id is not stored, because the database assigns the row
        // id.
        HistoryBean historyBean = new HistoryBean(0, text, text);
        // add returns the new row id, or -1 if the insert fails. The result screen's inputs travel
        // through these static fields, so they must be set before the activity starts.
        DataUtil.historyID = HistoryBeanSqlUtil.getInstance().add(historyBean);
        DataUtil.ocrResult = text;
        DataUtil.toResult = text;
        activity.startActivity(new Intent(activity, OcrResultActivity.class));
    }

    public void domethod(Activity activity, ToolTypeEnum toolTypeEnum) {
        switch (toolTypeEnum) {
            case FloatView:
                // Same rule as the drawer's switch: without the overlay permission its page opens.
                if (YYPerUtils.hasOp()) {
                    // The flag is set first, then the overlay is added, then the event is posted,
                    // so ChangeFloatBean subscribers already read the flag as true.
                    DataUtil.setFloatRecord(this, true);
                    showFloat(true);
                    EventBus.getDefault().post(new ChangeFloatBean());
                } else {
                    YYPerUtils.openOp();
                }
                break;
        }
    }
}
