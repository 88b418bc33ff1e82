/*
 * Exercises Zip4JUtils, ArrayGson, CheckUtil and ClickUtils against Robolectric's shadows. unzip
 * collects the listener's calls in a CopyOnWriteArrayList and reads it after a fixed 500 ms pause,
 * so calls arriving later are not seen. The zip test checks the extracted bytes, the final
 * progress step, and the errors for a non-archive and for an unwritable target. The other tests
 * convert JSON both ways, set app-op modes to make permission checks fail, and read the shadow
 * vibrator's last duration or pattern.
 */
package com.lin.xhfcutocr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;

import com.lin.xhfcutocr.MLSDK.Zip4JUtils;
import com.lin.xhfcutocr.Util.ArrayGson;
import com.lin.xhfcutocr.Util.CheckUtil;
import com.lin.xhfcutocr.Util.ClickUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class HelpersTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Unzips and returns what the listener heard once it went quiet. */
    private List<String> unzip(File archive, File dir) throws Exception {
        // Copy-on-write, so listener calls from any thread can be added while the test later reads
        // the list.
        List<String> heard = new CopyOnWriteArrayList<>();
        Zip4JUtils.getInstance().unZipFile(archive.getPath(), dir.getPath(), new Zip4JUtils.OnZipListener() {
            public void error(String error) {
                heard.add("error " + error);
            }

            public void progress(int per) {
                heard.add(String.valueOf(per));
            }

            public void completed() {
                heard.add("completed");
            }
        });
        Thread.sleep(500);
        return heard;
    }

    @Test
    public void unzipExtractsAndReportsOrRejectsNonArchive() throws Exception {
        File archive = folder.newFile("a.zip");
        // Closing the stream through try-with-resources writes the zip's central directory;
        // without the close the file is not a complete archive.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            out.putNextEntry(new ZipEntry("dir/hello.txt"));
            out.write("你好".getBytes("UTF-8"));
        }
        File dir = folder.newFolder("out");
        List<String> heard = unzip(archive, dir);
        assertEquals("你好", new String(Files.readAllBytes(new File(dir, "dir/hello.txt").toPath()), "UTF-8"));
        // Only the tail is pinned: the run must end with progress 100 and then completed, whatever
        // percentages came earlier.
        assertEquals(List.of("100", "completed"), heard.subList(heard.size() - 2, heard.size()));
        File text = folder.newFile("b.zip");
        Files.write(text.toPath(), "not a zip".getBytes());
        // A plain text file yields exactly one call, the error, with no progress or completion.
        assertEquals(List.of("error 无效压缩包"), unzip(text, folder.newFolder("out2")));
        // The target sits under a regular file, so the output folder cannot be created, and only
        // the last call has to be an error.
        heard = unzip(archive, new File(text, "out3"));
        assertTrue(heard.toString(), heard.get(heard.size() - 1).startsWith("error"));
    }

    /**
     * Plain fields without annotations, so the JSON keys are the field names.
     */
    static class Word {
        String name;
        int count;
    }

    @Test
    public void arrayGsonReadsAndWritesJson() {
        ArrayGson gson = new ArrayGson();
        Word word = gson.fromJson("{\"name\":\"字\",\"count\":2}", Word.class);
        assertEquals("字", word.name);
        // Output keeps declaration order, name then count, and writes 字 unescaped.
        assertEquals("{\"name\":\"字\",\"count\":2}", gson.toJson(word));
        assertEquals(2, gson.fromJsonList("[{\"count\":1},{\"count\":2}]", Word.class).get(1).count);
        // A JSON object where an array is expected gives null, not an exception or a one-element
        // list.
        assertNull(gson.fromJsonList("{\"count\":1}", Word.class));
    }

    @Test
    public void checkUtilAnswersFromAppState() {
        AppOpsManager appOps = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        // With the shadow's default app-op modes, all three checks pass.
        assertTrue(CheckUtil.checkOp(app()) && CheckUtil.checkSystemSetting(app()) && CheckUtil.checkNotic(app()));
        int uid = app().getApplicationInfo().uid;
        // MODE_IGNORED for this uid and package turns the matching check false.
        shadowOf(appOps).setMode(AppOpsManager.OP_POST_NOTIFICATION, uid, app().getPackageName(), AppOpsManager.MODE_IGNORED);
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, uid, app().getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(CheckUtil.checkSystemSetting(app()));
        assertFalse(CheckUtil.checkNotic(app()));
        // This call needs an activity to start from, which start() supplies, and its settings
        // intent is recorded where nextStarted reads it.
        CheckUtil.gotoFloatPermissionSetting(start());
        Intent intent = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        // The data URI names this package, for example package:com.lin.xhfcutocr.
        assertEquals("package:" + app().getPackageName(), intent.getDataString());
    }

    @Test
    public void clickUtilsVibrate() {
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        ClickUtils.Click(app());
        // Each call replaces the shadow's last vibration, so every assertion reads only the call
        // just before it.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        ClickUtils.onlyVibrate(app());
        assertEquals(10, shadowOf(vibrator).getMilliseconds());
        ClickUtils.onlyVibrate(app(), 200);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        ClickUtils.longVibrate(app());
        // longVibrate uses a pattern of four timings: 500 and 300, twice.
        assertArrayEquals(new long[]{500, 300, 500, 300}, shadowOf(vibrator).getPattern());
    }
}
