/*
 * Runs Chinese-script text recognition on a bitmap through one shared ML Kit recognizer and
 * reports the outcome through an OnBasicListener. The single instance keeps the recognizer after
 * the first call, so later calls reuse it. The result arrives asynchronously: true with the
 * recognized text on success, or false with the exception message on failure. A null listener is
 * allowed, and the outcome is then dropped.
 */
package com.lin.xhfcutocr.MLSDK;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;
import com.lin.xhfcutocr.AD.OnBasicListener;

public class OCRSDK {
    private TextRecognizer mRecognizer;

    private OCRSDK(){}
    private static final OCRSDK ourInstance = new OCRSDK();
    public static OCRSDK getInstance() {
        return ourInstance;
    }

    public void ocr(Bitmap bitmap,OnBasicListener onBasicListener){
        try {
            if(mRecognizer == null) {
                // Created lazily on the first call and kept for the life of the singleton, so only
                // that first call pays for building the client.
                mRecognizer = TextRecognition.getClient(new ChineseTextRecognizerOptions.Builder().build());
            }
            // A rotation of 0 means the bitmap is read as already upright.
            InputImage inputImage = InputImage.fromBitmap(bitmap,0);
            // The task completes later, so this method returns before either listener runs.
            mRecognizer.process(inputImage).addOnSuccessListener(new OnSuccessListener<Text>() {
                @Override
                public void onSuccess(Text text) {
                    String res = text.getText();
                    if(onBasicListener != null){
                        onBasicListener.result(true,res);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if(onBasicListener != null){
                        onBasicListener.result(false,e.getMessage());
                    }
                }
            });
        }catch (Exception e){
            // Exceptions thrown while building the client, image or task reach here; like a failed
            // task, they report false with the message.
            if(onBasicListener != null){
                onBasicListener.result(false,e.getMessage());
            }
        }
    }
}
