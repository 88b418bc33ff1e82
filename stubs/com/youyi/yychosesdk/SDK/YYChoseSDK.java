// Stand-in for the maker's picture picker library (com.youyi.yychosesdk), which no registry serves.
// The phone's gallery and camera are not rebuilt: the picker takes the newest pictures of the
// device's Pictures folder, the camera the newest picture of its DCIM folder.
package com.youyi.yychosesdk.SDK;

import android.app.Activity;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class YYChoseSDK {
    private YYChoseSDK() {
    }

    public static YYChoseSDK getInstance(Activity activity) {
        return new YYChoseSDK();
    }

    public void chosePic(boolean withCamera, int count, OnSelectListener listener) {
        newest(Environment.DIRECTORY_PICTURES, count, listener);
    }

    public void camera(OnSelectListener listener) {
        newest(Environment.DIRECTORY_DCIM, 1, listener);
    }

    private void newest(String type, int count, OnSelectListener listener) {
        File[] files = Environment.getExternalStoragePublicDirectory(type).listFiles(File::isFile);
        ArrayList<Photo> photos = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (int i = 0; i < files.length && i < count; i++) {
                photos.add(new Photo(files[i].getPath()));
            }
        }
        if (photos.isEmpty()) {
            listener.onCancel();
        } else {
            listener.onResult(photos, true);
        }
    }

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isCut);

        void onCancel();
    }
}
