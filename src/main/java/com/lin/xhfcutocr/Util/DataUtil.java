/*
 * Holds the result screen's inputs in static fields that last only as long as the process, plus
 * two boolean flags in the private "DataUtil" preferences file. When never written, the float flag
 * reads false and fisrtData reads true. The setters use apply, which writes to disk
 * asynchronously.
 */
package com.lin.xhfcutocr.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the result screen shows, and the flags kept in SharedPreferences.
 */
public class DataUtil {
    public static String ocrResult;
    public static String toResult;
    public static long historyID;

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    public static boolean getFloatRecord(Context context) {
        return getSP(context).getBoolean("floatRecord", false);
    }

    public static void setFloatRecord(Context context, boolean value) {
        getSP(context).edit().putBoolean("floatRecord", value).apply();
    }

    public static boolean getFisrtData(Context context) {
        return getSP(context).getBoolean("fisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        getSP(context).edit().putBoolean("fisrtData", value).apply();
    }
}
