// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition-chinese), which no
// registry serves; the recognition is handed on to Tess4J with Debian's tesseract-ocr-chi-sim data.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import net.sourceforge.tess4j.Tesseract;

import java.awt.image.BufferedImage;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TextRecognizer {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private final String mLanguage;

    TextRecognizer(String language) {
        mLanguage = language;
    }

    /**
     * Reads the image's bitmap off the main thread; the task fails with the engine's error.
     */
    public Task<Text> process(InputImage image) {
        return Tasks.call(EXECUTOR, () -> {
            Bitmap bitmap = image.getBitmapInternal();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            bufferedImage.setRGB(0, 0, width, height, pixels, 0, width);
            Tesseract tesseract = new Tesseract();
            tesseract.setDatapath("/usr/share/tesseract-ocr/5/tessdata");
            tesseract.setLanguage(mLanguage);
            return new Text(tesseract.doOCR(bufferedImage).trim());
        });
    }
}
