package com.quaberio.kjjl.event;

/**
 * Asks AnalysisActivity to show the analysis of all questions ("查看全部解析") or of the wrong ones only
 * ("查看错题解析"); the text is the type, the number (1 or 2) is not read.
 */
public class AnalysisEvent {
    private String type;
    /**
     * This is stored but has no getter, so receivers see only the type.
     */
    private int code;

    public AnalysisEvent(String type, int code) {
        this.type = type;
        this.code = code;
    }

    public String getType() {
        return type;
    }
}
