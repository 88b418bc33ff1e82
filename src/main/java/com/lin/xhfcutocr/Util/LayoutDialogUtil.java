/*
 * Builds and shows a two-button AlertDialog and reports the choice to a one-method listener:
 * result(false) for the negative button and result(true) for the positive one. When back or an
 * outside touch closes the dialog, the listener is not called, so the caller hears nothing in that
 * case.
 */
package com.lin.xhfcutocr.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class LayoutDialogUtil {
    /**
     * A dialog with a cancel and a confirm button.
     *
     * @param cancelable    the back key closes it
     * @param outsideCancel a touch outside closes it
     */
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable,
                                      boolean outsideCancel, String cancelText, String sureText,
                                      final OnResultClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(false);
                    }
                })
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                })
                .create();
        // outsideCancel true also turns on back-key cancelling, because
        // Dialog.setCanceledOnTouchOutside(true) sets cancelable when it was off.
        dialog.setCanceledOnTouchOutside(outsideCancel);
        dialog.show();
    }

    public interface OnResultClickListener {
        void result(boolean isConfirm);
    }
}
