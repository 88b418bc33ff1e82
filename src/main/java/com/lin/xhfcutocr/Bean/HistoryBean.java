package com.lin.xhfcutocr.Bean;

/**
 * One OCR history record: from is the (editable) text, to the text as first recognized.
 */
public class HistoryBean {
    private long historyID;
    private String from;
    private String to;

    public HistoryBean(long historyID, String from, String to) {
        this.historyID = historyID;
        this.from = from;
        this.to = to;
    }

    public long getHistoryID() {
        return historyID;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }
}
