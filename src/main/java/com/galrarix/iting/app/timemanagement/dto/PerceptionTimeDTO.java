/*
 * Plain holder for one row of a list: a number, a title and a content string, each null until its
 * setter runs, with no checks.
 */
package com.galrarix.iting.app.timemanagement.dto;

/**
 * 感知时间列表的一项：序号、标题、内容
 */
public class PerceptionTimeDTO {

    /**
     * The number is kept as text, so any formatting is left to the caller.
     */
    private String nulber;
    private String title;
    private String content;

    public String getNulber() {
        return nulber;
    }

    public void setNulber(String nulber) {
        this.nulber = nulber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
