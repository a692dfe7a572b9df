/*
 * Plain holder of one tab title and whether it is the selected one, with a getter and setter each.
 */
package com.galrarix.iting.app.healthsport.dto;

/**
 * 运动健康页面顶部的标题（一个功能一个），check 为当前页
 */
public class TitleDTO {

    private String title;

    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
