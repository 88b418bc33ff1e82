package com.lin.xhfcutocr.Bean;

/**
 * EventBus event: the stored float flag has changed.
 */
public class ChangeFloatBean {
}
