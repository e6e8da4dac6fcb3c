package com.mivaro.mobile.epa.creditcard.widget;

public class SelectionModel {

    private int selection ;
    private String label;
    private int index ;
    private String subtitle ;

    public SelectionModel() {
        // -1 until setSelection is called.
        this.selection = -1 ;
    }

    public int getSelection() {
        return selection;
    }


    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    public void setSelection(int selection){
        this.selection = selection ;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setLabel(String value){
        this.label = value ;
    }

}
