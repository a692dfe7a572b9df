/*
 * Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
 */
package com.github.mikephil.charting.components;

/** Stand-in: the chart's description text (drawn at the bottom right when not empty). */
public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
