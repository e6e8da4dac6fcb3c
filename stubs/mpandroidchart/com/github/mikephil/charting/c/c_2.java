// Stand-in for MPAndroidChart (com.github.mikephil.charting, obfuscated names): c_2 is Description, the text in a chart's corner; a(String) sets it.
package com.github.mikephil.charting.c;

public class c_2 {
    String text = "Description Label";

    public void a(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
