/*
 * Callback that receives a success flag and a message.
 */
package com.lin.xhfcutocr.AD;

public interface OnBasicListener {
    void result(boolean isOk, String msg);
}
