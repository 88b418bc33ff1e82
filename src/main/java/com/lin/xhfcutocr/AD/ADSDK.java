package com.lin.xhfcutocr.AD;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The ad gate. The ad networks are not part of this build: the ad is a plain stand-in dialog that
 * counts as watched once it is closed.
 */
public class ADSDK {
    /**
     * The app's web host. The real one is not known; this points at this machine.
     */
    public static String HOST = "http://localhost:8080";
    /**
     * On: actions run at once, with no ad.
     */
    public static boolean mIsGDT = false;
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Within 24 hours of the last ad the action runs at once; otherwise the ad comes first.
     */
    public void showADWith24HourCheck(Activity activity, final OnADActionListener listener) {
        final SharedPreferences sp = activity.getSharedPreferences("ADSDK", Context.MODE_PRIVATE);
        if (System.currentTimeMillis() - sp.getLong("lastAD", 0) < DAY) {
            listener.onActionExecute(true);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("广告")
                .setMessage("广告位（此版本不含广告网络）")
                .setPositiveButton("关闭", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        sp.edit().putLong("lastAD", System.currentTimeMillis()).apply();
                        listener.onActionExecute(true);
                    }
                })
                .show();
    }

    public interface OnADActionListener {
        void onActionExecute(boolean isExecute);
    }
}
