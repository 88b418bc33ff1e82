// Stand-in for the maker's view library (com.youyi.yyviewsdklibrary), which no registry serves.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();
    private static Context sContext;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * The maker's signature check. No build here carries the maker's key, so it always refuses.
     */
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public void showPopup(Activity activity, String[] items, int[] icons, View anchor, final OnSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        for (int i = 0; i < items.length; i++) {
            popupMenu.getMenu().add(0, i, i, items[i]);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            listener.onSelect(item.getItemId(), item.getTitle().toString());
            return true;
        });
        popupMenu.show();
    }

    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The personal data that leaves the phone.
     */
    public void jumpShareList(Activity activity) {
        show(activity, "个人信息收集清单", "意见反馈邮件（仅在您发送时）：手机品牌、手机型号、系统版本、设备标识（ANDROID_ID）。\n识别的图片与文字只保存在本机。");
    }

    /**
     * The outside libraries that the app ships.
     */
    public void jumpShareSDK(Activity activity) {
        show(activity, "第三方SDK清单", "Glide：加载图片\nEventBus：应用内消息\nGson：JSON 解析\nzip4j：解压文件\nML Kit / Tesseract：文字识别");
    }

    private void show(Activity activity, String title, String msg) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setPositiveButton("知道了", null).show();
    }

    public enum YToastEnum {
        success, warn, err
    }
}
