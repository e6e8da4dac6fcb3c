// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components): the text in a chart's corner.
package com.github.mikephil.charting.components;

public class Description {
    String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
