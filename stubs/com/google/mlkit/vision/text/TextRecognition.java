// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition-chinese), which no
// registry serves; the recognition is handed on to Tess4J with Debian's tesseract-ocr-chi-sim data.
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;

public class TextRecognition {
    public static TextRecognizer getClient(ChineseTextRecognizerOptions options) {
        return new TextRecognizer(options.getLanguage());
    }
}
