/*
 * Plain bean for a mark entry: a string id, name and url, four more string variants (white, black,
 * select, unselect), an int status and a selection flag. Values are set only through the setters,
 * and the class has only the default constructor.
 */
package com.galrarix.iting.app.home.wtach.dto;

public class WatchScaleDTO {
    /**
     * The id is a String here, while WatchListDTO keeps dial_id as an int.
     */
    private String mark_id;
    private String mark_white;
    private String mark_black;
    private String mark_select;
    private String mark_unselect;
    private String mark_name;
    private String mark_url;
    private int status;
    /**
     * Defaults to false; the isSelect/setSelect accessors expose it as the bean property select.
     */
    private boolean isSelect = false;

    public String getMark_id() {
        return mark_id;
    }

    public void setMark_id(String mark_id) {
        this.mark_id = mark_id;
    }

    public String getMark_white() {
        return mark_white;
    }

    public void setMark_white(String mark_white) {
        this.mark_white = mark_white;
    }

    public String getMark_black() {
        return mark_black;
    }

    public void setMark_black(String mark_black) {
        this.mark_black = mark_black;
    }

    public String getMark_select() {
        return mark_select;
    }

    public void setMark_select(String mark_select) {
        this.mark_select = mark_select;
    }

    public String getMark_unselect() {
        return mark_unselect;
    }

    public void setMark_unselect(String mark_unselect) {
        this.mark_unselect = mark_unselect;
    }

    public String getMark_name() {
        return mark_name;
    }

    public void setMark_name(String mark_name) {
        this.mark_name = mark_name;
    }

    public String getMark_url() {
        return mark_url;
    }

    public void setMark_url(String mark_url) {
        this.mark_url = mark_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
