/*
 * Extracts a zip archive into a directory and reports progress through OnZipListener. The
 * extraction runs in zip4j's own thread. A second thread polls the shared ProgressMonitor and
 * turns its state into progress, completed or error callbacks. An invalid archive, or an error
 * raised before extraction starts, is reported at once on the caller's thread. Everything after
 * that comes from the polling thread.
 */
package com.lin.xhfcutocr.MLSDK;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.progress.ProgressMonitor;

public class Zip4JUtils {
    private static final String TAG = "Zip4JUtils";
    private Zip4JUtils() {
    }

    private static final Zip4JUtils ourInstance = new Zip4JUtils();

    public static Zip4JUtils getInstance() {
        return ourInstance;
    }

    /**
     * Returns once extraction has been started, not when it has finished, so the caller must wait
     * for completed() or error().
     */
    public void unZipFile(String filePath, String dirPath, OnZipListener listener) {
        try {
            ZipFile zipFile = new ZipFile(filePath);
            // Reports the problem and returns before any thread starts, so no progress is ever
            // sent for a bad archive.
            if (!zipFile.isValidZipFile()) {
                if (listener != null) {
                    listener.error("无效压缩包");
                }
                return;
            }
            ProgressMonitor progressMonitor = zipFile.getProgressMonitor();
            // Polls the extraction progress, which runs in zip4j's own thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (listener != null) {
                            listener.progress(0);
                        }
                        // Samples every 50 ms. It reports 0 first, then each sample, then a final
                        // 100 and completed once the percentage reaches 100. It exits then, or with
                        // an error once the extraction has failed.
                        while (true) {
                            // A 50 ms pause lets a 0-to-100 extraction that takes one second
                            // produce about 20 progress calls.
                            Thread.sleep(50);
                            if (progressMonitor.getResult() == ProgressMonitor.Result.ERROR) {
                                throw progressMonitor.getException();
                            }
                            int percentDone = progressMonitor.getPercentDone();
                            if (listener != null) {
                                listener.progress(percentDone);
                            }
                            if (percentDone >= 100) {
                                if (listener != null) {
                                    listener.progress(100);
                                }
                                if (listener != null) {
                                    listener.completed();
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.error(e.getMessage());
                        }
                    }
                }
            }).start();
            // Must be set before extractAll so that the call returns at once and the poller,
            // rather than this thread, watches the work.
            zipFile.setRunInThread(true);
            try {
                zipFile.extractAll(dirPath);
            } catch (Exception e) {
                // Ends the monitor so that the poller reports this error and stops.
                progressMonitor.endProgressMonitor(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.error(e.getMessage());
            }
        }

    }

    /**
     * Callbacks may arrive off the main thread, so UI work inside them must be posted to it.
     */
    public interface OnZipListener {
        void error(String error);

        void progress(int per);

        void completed();
    }
}
