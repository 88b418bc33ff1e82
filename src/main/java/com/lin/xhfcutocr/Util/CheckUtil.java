/*
 * Checks app permissions through AppOpsManager and system settings, and opens the overlay
 * permission screen. The two AppOps checks reach hidden methods by reflection and handle failure
 * differently. checkOp assumes allowed when reflection fails, while checkNotic assumes denied.
 * None of the methods throw. Failures end up as a boolean result or a printed stack trace.
 */
package com.lin.xhfcutocr.Util;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import com.lin.xhfcutocr.AD.MyApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CheckUtil {
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";


    /**
     * 判断权限是否开启
     */
    public static boolean checkOp(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // The class is resolved from the service object's runtime class, so a subclass's
                // declared checkOp is searched first.
                Class localClass = Class.forName(manager.getClass().getName());
                Method method = localClass.getDeclaredMethod("checkOp",
                        int.class,
                        int.class,
                        String.class);
                // Asks about op code 24 for the current calling uid and this package. A result
                // equal to MODE_ALLOWED counts as granted.
                int property = (Integer) method.invoke(manager, 24, Binder.getCallingUid(), context.getPackageName());
            /*
             * 判断该返回值，若开启返回0，否则返回非0；
             */
                return AppOpsManager.MODE_ALLOWED == property;
            } catch (Exception e) {
                // Any reflection failure, such as the method missing on a given platform build,
                // counts as permission granted.
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 设置系统权限
     *
     * @param context the context
     * @return false 没有权限 true 有权限
     */
    @SuppressLint("NewApi")
    public static boolean checkSystemSetting(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Uses the application context from MyApp rather than the context argument. Below Android
        // M writing settings needs no runtime grant, hence the true returned above.
        if (Settings.System.canWrite(MyApp.getContext())) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Reports whether notifications are allowed for this app. It reads the op number from the
     * hidden OP_POST_NOTIFICATION field, then calls checkOpNoThrow with the app's own uid. Any
     * failure along the way returns false.
     */
    public static boolean checkNotic(Context context) {

        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(manager, value, uid, packageName) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the system screen for drawing over other apps, scoped to this package through a
     * package: URI. If no activity handles it, the exception is printed and nothing happens.
     */
    public static void gotoFloatPermissionSetting(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
