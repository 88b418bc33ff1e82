// Stand-in for the maker's crop library (com.youyi.yycutsdklibrary), which no registry serves.
// With nobody to drag the frame, the crop is the whole picture.
package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class YYCutSDK {
    private final Context mContext;

    private YYCutSDK(Context context) {
        mContext = context;
    }

    public static YYCutSDK getInstance(Context context) {
        return new YYCutSDK(context);
    }

    public void cut(String path, boolean freeStyle, CutShape cutShape, OnYYCutListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            listener.result(false, null, null);
            return;
        }
        File output = new File(mContext.getCacheDir(), "cut_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            listener.result(false, null, null);
            return;
        }
        listener.result(true, output.getPath(), bitmap);
    }

    public enum CutShape {
        Rect
    }

    public interface OnYYCutListener {
        void result(boolean isCut, String outputPath, Bitmap bitmap);
    }
}
