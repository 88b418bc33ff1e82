/*
 * Drives the OCR flow under Robolectric. A PNG with known text is written to a public storage
 * folder, a main-screen button is clicked, and the test polls for the started activity. It then
 * checks that DataUtil.ocrResult holds the text and that the history row found by
 * DataUtil.historyID holds the same text. Other tests cover a missing camera permission, OCRSDK
 * callbacks for a null or recycled bitmap, and the result screen's empty-text toast, clipboard
 * copy, back and menu buttons. State passes through DataUtil's static fields and the
 * HistoryBeanSqlUtil singleton, so order inside a test matters.
 */
package com.lin.xhfcutocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.widget.EditText;

import com.lin.xhfcutocr.Activity.MainActivity;
import com.lin.xhfcutocr.Bean.HistoryBean;
import com.lin.xhfcutocr.Bean.HistoryBeanSqlUtil;
import com.lin.xhfcutocr.MLSDK.OCRSDK;
import com.lin.xhfcutocr.MLSDK.OcrResultActivity;
import com.lin.xhfcutocr.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class OcrTest extends AppTest {
    /**
     * Both sides lose their spaces before comparison, so only the characters and their order have
     * to match.
     */
    private static final String TEXT = "识别文字 你好世界";

    /** A picture with printed Chinese text, as the gallery or the camera would hold it. */
    private static void picture(String folder) throws Exception {
        // 800 by 160 pixels leaves room for 64-pixel text drawn from x=40 on baseline y=100; the
        // white fill under the paint's default black gives dark-on-white text.
        Bitmap bitmap = Bitmap.createBitmap(800, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        canvas.drawText(TEXT, 40, 100, paint);
        // The folder is created first because it may not exist yet; the fixed name text.png means
        // a second call for the same folder overwrites the file.
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "text.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the button, closes the ad and waits for the OCR to open the result screen. */
    private static Intent runOcr(MainActivity activity, int button) throws Exception {
        click(activity.findViewById(button));
        dialog(DialogInterface.BUTTON_POSITIVE);
        // Polls up to 300 times with a 100 ms sleep and an idle() call each time, about 30 seconds
        // in all. On timeout it returns null, and assertSavedAndShown then fails with a
        // NullPointerException rather than an assertion message.
        for (int i = 0; i < 300; i++) {
            Intent intent = nextStarted();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(100);
            idle();
        }
        return null;
    }

    private static void assertSavedAndShown(Intent intent) {
        // The first check needs the intent to target OcrResultActivity, the second ties the read
        // text to the drawn one, and the third needs the history row to hold that same text.
        assertEquals(OcrResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(TEXT.replace(" ", ""), DataUtil.ocrResult.replace(" ", ""));
        assertEquals(DataUtil.ocrResult, HistoryBeanSqlUtil.getInstance().searchByID(DataUtil.historyID).getFrom());
    }

    @Test
    public void photoOcrSavesTextAndOpensResult() throws Exception {
        picture(Environment.DIRECTORY_PICTURES);
        // The permission is granted before the click so the photo button can go on to read the
        // picture.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        assertSavedAndShown(runOcr(start(), R.id.bt_photo));
    }

    @Test
    public void cameraOcrSavesTextAndOpensResult() throws Exception {
        picture(Environment.DIRECTORY_DCIM);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        assertSavedAndShown(runOcr(start(), R.id.bt_camera));
    }

    @Test
    public void refusedPermissionOrNoPictureReadsNothing() throws Exception {
        picture(Environment.DIRECTORY_DCIM);
        MainActivity activity = start();
        click(activity.findViewById(R.id.bt_camera));
        dialog(DialogInterface.BUTTON_POSITIVE);
        // Nothing was granted, so the camera button must end in a CAMERA permission request.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Only DCIM got a picture, so after this grant the photo button finds nothing in Pictures
        // and no history row may appear.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(activity.findViewById(R.id.bt_photo));
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
    }

    @Test
    public void ocrOfUnusableBitmapReportsFailure() throws Exception {
        String[] answer = new String[1];
        // The answer is read straight after the call, so a null bitmap must report failure at
        // once; the one-element array lets the lambda store the callback's result.
        OCRSDK.getInstance().ocr(null, (isOk, msg) -> answer[0] = isOk + msg);
        assertTrue(answer[0], answer[0].startsWith("false"));
        answer[0] = null;
        Bitmap recycled = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        OCRSDK.getInstance().ocr(recycled, (isOk, msg) -> answer[0] = isOk + msg);
        // The recycled case may answer later, so it polls up to 50 times, about five seconds, and
        // stops as soon as the callback writes.
        for (int i = 0; i < 50 && answer[0] == null; i++) {
            Thread.sleep(100);
            idle();
        }
        // String.valueOf turns a missing answer into the text null, so a timeout fails the
        // assertion instead of throwing.
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).startsWith("false"));
    }

    @Test
    public void resultScreenSavesEditsAndCopies() {
        start();
        // The row and both DataUtil fields are set before the activity is built, because the next
        // assertion shows that setup fills tv_res from DataUtil.ocrResult.
        DataUtil.historyID = HistoryBeanSqlUtil.getInstance().add(new HistoryBean(0, TEXT, TEXT));
        DataUtil.ocrResult = TEXT;
        OcrResultActivity result = Robolectric.buildActivity(OcrResultActivity.class).setup().get();
        EditText edit = result.findViewById(R.id.tv_res);
        assertEquals(TEXT, edit.getText().toString());
        // With empty text, id_start must only raise the toast; the next click with edited text
        // puts that text on the clipboard.
        edit.setText("");
        click(result.findViewById(R.id.id_start));
        assertEquals("翻译内容不能为空！", ShadowToast.getTextOfLatestToast());
        edit.setText("改过的文字");
        click(result.findViewById(R.id.id_start));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("改过的文字", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Child 0 of the title bar is the back button and finishes the screen; child 2 is the menu
        // button, whose click writes the edited text into the same history row.
        click(child(result.findViewById(R.id.id_title_bar), 0));
        assertTrue(result.isFinishing());
        click(child(result.findViewById(R.id.id_title_bar), 2));
        assertEquals("改过的文字", HistoryBeanSqlUtil.getInstance().searchByID(DataUtil.historyID).getFrom());
    }
}
