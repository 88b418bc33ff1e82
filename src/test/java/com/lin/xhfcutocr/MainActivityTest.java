/*
 * Drives MainActivity end to end through Robolectric. Each test starts it through AppTest.start
 * and clicks views found by id, or by child index inside the title bar and the power row. It then
 * checks what landed in shadows: the started-intent queue, the latest dialog or toast, the
 * clipboard, the window manager's added views and the history database. Overlay state is read from
 * the TextViews that the WindowManager holds, since MyApp.showFloat adds a TextView. Tests set
 * app-op, overlay, network and preference state before start whenever that state decides what
 * setup does.
 */
package com.lin.xhfcutocr;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lin.xhfcutocr.AD.ADSDK;
import com.lin.xhfcutocr.Activity.MainActivity;
import com.lin.xhfcutocr.Activity.WebViewActivity;
import com.lin.xhfcutocr.Bean.HistoryBean;
import com.lin.xhfcutocr.Bean.HistoryBeanSqlUtil;
import com.lin.xhfcutocr.MLSDK.OcrResultActivity;
import com.lin.xhfcutocr.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

public class MainActivityTest extends AppTest {

    /**
     * Counts overlays by the TextViews added to the WindowManager; the filter drops windows whose
     * root view is not a TextView.
     */
    private static List<View> floats() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE))).getViews()
                .stream().filter(view -> view instanceof TextView).collect(Collectors.toList());
    }

    private static Switch floatSwitch(MainActivity activity) {
        // The switch is the second child of the id_power row, so a layout change there breaks
        // every float test.
        return (Switch) child(activity.findViewById(R.id.id_power), 1);
    }

    @Test
    public void startsBehindTheSignatureCheckOnly() {
        // Built without start(), so the debuggable flag is unset and the screen finishes itself at
        // once.
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
        MainActivity activity = start();
        assertFalse(activity.isFinishing());
        // There is one grid cell per ToolTypeEnum constant, and the empty view shows because no
        // history exists yet.
        assertEquals(1, ((GridView) activity.findViewById(R.id.id_tool_gridview)).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void backButtonOpensDrawerWithVersion() {
        MainActivity activity = start();
        click(child(activity.findViewById(R.id.id_title_bar), 0));
        // Lets the drawer's opening animation time pass.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The drawer slides while it is drawn; Robolectric draws nothing by itself.
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        idle();
        assertTrue(((DrawerLayout) activity.findViewById(R.id.id_drawlayout)).isDrawerOpen(GravityCompat.START));
        assertEquals("当前版本：1.0", ((TextView) activity.findViewById(R.id.id_version)).getText().toString());
    }

    @Test
    public void menuClearsHistoryThenExits() {
        MainActivity activity = start();
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(0, "a", "a"));
        // Child 2 of the title bar is the menu item. In its PopupMenu, item 0 clears history after
        // a confirm and item 1 exits.
        click(child(activity.findViewById(R.id.id_title_bar), 2));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener directly with the first menu item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        dialog(BUTTON_POSITIVE);
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatSwitchWithOverlayPermissionShowsAndHidesFloat() {
        // The overlay permission is granted and the float flag is stored as on before start, so
        // the float appears during setup.
        ShadowSettings.setCanDrawOverlays(true);
        DataUtil.setFloatRecord(app(), true);
        MainActivity activity = start();
        assertEquals(1, floats().size());
        // Turning the switch off clears the flag and removes the overlay; turning it on restores
        // both.
        click(floatSwitch(activity));
        assertFalse(DataUtil.getFloatRecord(app()));
        assertTrue(floats().isEmpty());
        click(floatSwitch(activity));
        assertTrue(DataUtil.getFloatRecord(app()));
        // Tapping the overlay starts MainActivity with the intent built in MyApp.showFloat.
        click(floats().get(0));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void floatSwitchWithoutPermissionOpensPermissionPage() {
        // The flag is stored as on but the overlay permission is absent, so start resets the flag
        // to false and adds no overlay.
        DataUtil.setFloatRecord(app(), true);
        MainActivity activity = start();
        assertFalse(DataUtil.getFloatRecord(app()));
        assertTrue(floats().isEmpty());
        click(floatSwitch(activity));
        // The switch opens the overlay-permission settings page instead, and it stays unchecked.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertFalse(floatSwitch(activity).isChecked());
        DataUtil.setFloatRecord(app(), true);
        // Calling onResume directly re-reads the stored flag, so the switch follows a flag set
        // elsewhere.
        activity.onResume();
        assertTrue(floatSwitch(activity).isChecked());
    }

    @Test
    public void backgroundTipOpensSettingsOnConfirmOnly() {
        AppOpsManager appOps = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        // App op 10021 set to MODE_IGNORED for this uid is what makes the tip row visible at
        // start.
        shadowOf(appOps).setMode(10021, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity activity = start();
        View tip = activity.findViewById(R.id.id_tip_layout);
        assertEquals(View.VISIBLE, tip.getVisibility());
        click(tip);
        // Cancel starts nothing, and confirm opens the app-details settings screen.
        dialog(BUTTON_NEGATIVE);
        assertNull(nextStarted());
        click(tip);
        dialog(BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void toolCellTurnsFloatOnAfterNetworkAndAdGate() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = start();
        GridView grid = activity.findViewById(R.id.id_tool_gridview);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the tool cell only shows a toast asking for a network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(grid.getAdapter().getView(0, null, grid));
        assertEquals("请先打开网络", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(grid.getAdapter().getView(0, null, grid));
        // With a network, the ad dialog comes first, and the float appears only after the dialog
        // closes, because ADSDK runs the action on dismiss.
        assertTrue(floats().isEmpty());
        dialog(BUTTON_POSITIVE);
        assertEquals(1, floats().size());
        assertTrue(floatSwitch(activity).isChecked());
        // Within 24 hours of the last ad the tool runs with no ad.
        Object ad = ShadowDialog.getLatestDialog();
        floatSwitch(activity).setChecked(false);
        click(grid.getAdapter().getView(0, null, grid));
        // No new dialog is shown because the latest one is still the ad, yet the tool ran and
        // checked the switch again.
        assertEquals(ad, ShadowDialog.getLatestDialog());
        assertTrue(floatSwitch(activity).isChecked());
    }

    @Test
    public void historyCellsCopyOpenAndDelete() {
        // Records are inserted oldest first, but the grid shows the newest at position 0, the
        // reverse of searchAll's id order.
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(0, "old", "old"));
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(0, "new", "new"));
        MainActivity activity = start();
        GridView grid = activity.findViewById(R.id.id_gridview);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("new", ((TextView) cell.findViewById(R.id.tv_from)).getText().toString());
        // Copy puts the cell's from text on the clipboard and shows a toast.
        click(cell.findViewById(R.id.bt_copy));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("new", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板！", ShadowToast.getTextOfLatestToast());
        // Tapping the cell opens the result screen with its text in DataUtil.ocrResult.
        click(cell);
        assertEquals(OcrResultActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("new", DataUtil.ocrResult);
        // Delete asks for a confirm; afterwards only the older record remains and the adapter
        // refreshes to one cell.
        click(cell.findViewById(R.id.bt_del));
        dialog(BUTTON_POSITIVE);
        assertEquals("old", HistoryBeanSqlUtil.getInstance().searchAll().get(0).getFrom());
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void updateOpensMarketOrShowsError() {
        MainActivity activity = start();
        click(activity.findViewById(R.id.id_bt_update));
        // The update button opens the store's details page for this package through a market: URI.
        assertEquals("market://details?id=com.lin.xhfcutocr", nextStarted().getDataString());
        // checkActivities(true) makes a start fail when no activity resolves the intent, which
        // takes the error-toast path.
        shadowOf(app()).checkActivities(true);
        click(activity.findViewById(R.id.id_bt_update));
        assertEquals("搜索失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void termsAndPrivacyOpenWebPages() {
        MainActivity activity = start();
        click(activity.findViewById(R.id.id_private));
        // Both links open WebViewActivity with a url under ADSDK.HOST. The terms page is then
        // built from that very intent to check its title and the URL it loads.
        assertEquals(ADSDK.HOST + "/private.html", nextStarted().getStringExtra("url"));
        click(activity.findViewById(R.id.id_server));
        Intent intent = nextStarted();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Title bar child 1 is the title text, and child 0 is the back item that finishes the
        // screen.
        assertEquals("《服务协议》", ((TextView) child(web.findViewById(R.id.id_title_bar), 1)).getText().toString());
        assertEquals(ADSDK.HOST + "/server.html", shadowOf((android.webkit.WebView) web.findViewById(R.id.id_webview)).getLastLoadedUrl());
        click(child(web.findViewById(R.id.id_title_bar), 0));
        assertTrue(web.isFinishing());
    }

    @Test
    public void exitButtonClosesAppAfterConfirm() {
        MainActivity activity = start();
        click(activity.findViewById(R.id.id_bt_exit));
        // Cancel keeps the screen open, and confirm finishes it.
        dialog(BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.id_bt_exit));
        dialog(BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackMailCarriesDeviceOrWarns() {
        MainActivity activity = start();
        click(activity.findViewById(R.id.id_bt_question));
        Intent mail = nextStarted();
        // The mail intent uses ACTION_SENDTO and carries the device brand and model in EXTRA_TEXT.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(android.os.Build.BRAND) && text.contains(android.os.Build.MODEL));
        shadowOf(app()).checkActivities(true);
        click(activity.findViewById(R.id.id_bt_question));
        // When no mail app resolves, the toast shows the pnsp string.
        assertEquals(app().getString(R.string.pnsp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareListsShowDialogs() {
        MainActivity activity = start();
        click(activity.findViewById(R.id.bt_share_list));
        // Each share button shows a dialog. The first is dismissed, so the second check reads a
        // fresh one.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(activity.findViewById(R.id.bt_share_sdk));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
