/*
 * Base class for the Robolectric tests. start() marks the app debuggable, then builds MainActivity
 * through its full lifecycle; the helpers press views or dialog buttons and then drain the main
 * looper so posted work runs before any assertion. After each test the HistoryBeanSqlUtil
 * singleton and BaseActivity's list are reset, because both are static and would otherwise carry
 * one test's Application or activities into the next.
 */
package com.lin.xhfcutocr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lin.xhfcutocr.Activity.BaseActivity;
import com.lin.xhfcutocr.Activity.MainActivity;
import com.lin.xhfcutocr.Bean.HistoryBeanSqlUtil;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shared steps: the app starts from its manifest, behind the signature check as a debug build.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static MainActivity start() {
        // The flag must be set before setup(). startsBehindTheSignatureCheckOnly shows that
        // without it the activity finishes itself.
        app().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static View child(View group, int index) {
        return ((ViewGroup) group).getChildAt(index);
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE or _NEGATIVE) of the dialog on top. */
    static void dialog(int which) {
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    @After
    public void resetStatics() {
        ReflectionHelpers.setStaticField(HistoryBeanSqlUtil.class, "ourInstance", null);
        BaseActivity.mActivityList.clear();
    }
}
