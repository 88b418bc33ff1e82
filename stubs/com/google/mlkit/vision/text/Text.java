// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition-chinese), which no
// registry serves; the recognition is handed on to Tess4J with Debian's tesseract-ocr-chi-sim data.
package com.google.mlkit.vision.text;

public class Text {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
