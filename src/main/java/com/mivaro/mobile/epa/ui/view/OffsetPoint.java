package com.mivaro.mobile.epa.ui.view;

/**
 * The float and int pairs are independent. The two-argument constructor sets only the floats, and
 * the ints stay 0.
 */
public class OffsetPoint {
	public float floatX;
	public float floatY;

	public int intX = 0;
	public int intY = 0;

	public OffsetPoint() {
	}

	public OffsetPoint(float x, float y) {
		this.floatX = x;
		this.floatY = y;
	}

}
