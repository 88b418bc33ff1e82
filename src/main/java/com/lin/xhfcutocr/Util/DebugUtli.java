/*
 * A single bit test on the running app's ApplicationInfo flags, which the tests turn on by setting
 * FLAG_DEBUGGABLE.
 */
package com.lin.xhfcutocr.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {
    /**
     * true for a debug build (android:debuggable).
     */
    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
