// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition-chinese), which no
// registry serves; the recognition is handed on to Tess4J with Debian's tesseract-ocr-chi-sim data.
package com.google.mlkit.vision.text.chinese;

public class ChineseTextRecognizerOptions {
    public String getLanguage() {
        return "chi_sim";
    }

    public static class Builder {
        public ChineseTextRecognizerOptions build() {
            return new ChineseTextRecognizerOptions();
        }
    }
}
