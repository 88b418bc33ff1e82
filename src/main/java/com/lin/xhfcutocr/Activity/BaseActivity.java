/*
 * Each instance adds itself to the static list in onCreate and drops out in onDestroy, so the list
 * holds every subclass instance that has been created and not yet destroyed.
 */
package com.lin.xhfcutocr.Activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of open screens that MyApp.exit closes.
 */
public class BaseActivity extends Activity {
    public static final List<Activity> mActivityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityList.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivityList.remove(this);
    }
}
