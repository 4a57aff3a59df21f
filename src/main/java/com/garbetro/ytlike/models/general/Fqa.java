/*
 * Holds one immutable question and answer pair, which HomeActivity builds from two string arrays
 * to fill the FAQ list dialog.
 */
package com.garbetro.ytlike.models.general;

/**
 * A frequently asked question and its answer.
 */
public class Fqa {

    private final String title;
    private final String desc;

    public Fqa(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
