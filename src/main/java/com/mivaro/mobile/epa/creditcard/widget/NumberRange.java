package com.mivaro.mobile.epa.creditcard.widget;

/**
 * Inclusive run of count numbers from start. Example: start 5, size 3 gives end 7 and contains 5
 * to 7.
 */
public class NumberRange {

    private int start;
    private int count;

    public NumberRange(int start, int size) {
        this.start = start;
        this.count = size;
    }

    public boolean contains(int number) {
        return number >= start && number <= getEnd();
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        // With count 0, end is start minus 1, so contains is false for every number.
        return start + count - 1;
    }

    public int getCount() {
        return count;
    }
}
