// Stand-in for the maker's permission library (com.youyi.yypermissionlibrary), which no registry serves.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.widget.Toast;

public class YYPerUtils {
    /**
     * The background pop-up op that some systems (MIUI) add to AppOpsManager.
     */
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(sContext);
    }

    public static void openOp() {
        sContext.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + sContext.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Where the system has no such op, background pop-ups are not restricted.
     */
    public static boolean hasBgOp() {
        try {
            AppOpsManager manager = (AppOpsManager) sContext.getSystemService(Context.APP_OPS_SERVICE);
            return manager.checkOpNoThrow(OP_BACKGROUND_START_ACTIVITY, Process.myUid(),
                    sContext.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }

    public static void gotoSettingByPackName(Activity activity, String packageName) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + packageName)));
    }

    public static void sdMIThree(Activity activity, String reason, OnPerListener listener) {
        check(activity, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE, reason, listener);
    }

    public static void cameraThree(Activity activity, String reason, OnPerListener listener) {
        check(activity, Manifest.permission.CAMERA, reason, listener);
    }

    private static void check(Activity activity, String permission, String reason, OnPerListener listener) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, permission);
        } else {
            Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
            activity.requestPermissions(new String[]{permission}, 1);
        }
    }
}
