/*
 * Triggers short and patterned vibrations. It caches Vibrator services in static fields that are
 * filled on first use from whatever context is passed. Click, onlyVibrate(Context) and longVibrate
 * share one cached instance, while the timed variant keeps its own.
 */
package com.lin.xhfcutocr.Util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

public class ClickUtils {
    private static Vibrator vibrator,vibratorLong;
    public static void Click(Context context){
        try {
            if(vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // A 50 ms pulse, longer than the 10 ms pulse of onlyVibrate.
            vibrator.vibrate(50);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void onlyVibrate(Context context){
        try {
            if(vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(10);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void onlyVibrate(Context context,int time){
        try {
            if(vibratorLong == null) {
                vibratorLong = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // Vibrates for the caller's duration in milliseconds, for example 200 gives a 0.2
            // second buzz.
            vibratorLong.vibrate(time);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void longVibrate(Context context){
        try {
            if(vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // The pattern alternates wait and vibrate times: wait 500 ms, buzz 300 ms, wait 500
            // ms, buzz 300 ms. A repeat index of -1 plays it once.
            vibrator.vibrate(new long[]{500, 300,500,300}, -1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private static MediaPlayer mediaPlayer,mediaPlayerShake,mediaPlayerVoice;

}
