package com.mivaro.mobile.mp.snview.sslider;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.mp.R;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

public class SSlider extends RelativeLayout {

  private static int DEFAULT_TOTAL_STEPS = 128;
  private double mMinValue = 0;
  private double mMaxValue = 0;
  private double mValue = 0;
  private double mShowValue = 0;
  private double mStep = 0;
  private double mStepCalculated = 0;

  private AppCompatSeekBar seekBar;
  private TextView seekBarValue;

  public SSlider(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.smp_view_sslider, this, true);
    seekBar = (AppCompatSeekBar) this.findViewById(R.id.seek_bar);
    seekBarValue = (TextView) this.findViewById(R.id.seek_bar_value);
  }

  private void updateAll() {
    if (mStep == 0) {
      // A step of 0 falls back to 128 equal slices of the range. For example, min 0 and max 256
      // gives 2 per slice.
      mStepCalculated = (mMaxValue - mMinValue) / DEFAULT_TOTAL_STEPS;
    }

    seekBar.setMax(getTotalSteps());
    updateValue();
  }

  private void updateValue() {
    // Maps the value onto the step scale. For example, min 0, max 100, step 1 and value 25 gives
    // progress 25.
    seekBar.setProgress((int) Math
        .round((mValue - mMinValue) / getStepValue()));
    updateShowValue(mValue);
  }

  public AppCompatSeekBar getSeekBar() {
    return seekBar;
  }

  public double getStepValue() {
    return mStep > 0 ? mStep : mStepCalculated;
  }

  public int getTotalSteps() {
    // Rounding up lets the last slice reach max even when step does not divide the range. For
    // example, 0..10 with step 3 gives 4 steps.
    return (int) Math.ceil((mMaxValue - mMinValue) / getStepValue());
  }

  /**
   * Returns the last shown value, which the seek bar listener also updates while dragging. It is
   * not necessarily the last setValue argument.
   */
  public double getValue() {
    return mShowValue;
  }

  public void setMaxValue(double max) {
    mMaxValue = max;
    updateAll();
  }

  public void setMinValue(double min) {
    mMinValue = min;
    updateAll();
  }

  public void setShowValue(boolean show) {
    seekBarValue.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  public void setStep(double step) {
    mStep = step;
    updateAll();
  }

  public void setValue(double value) {
    mValue = value;
    updateValue();
  }

  public double toRealProgress(int progress) {
    // The top progress returns max exactly, because ceil can overshoot. For example, 4 × 3 = 12 on
    // a 0..10 range.
    if (progress == seekBar.getMax()) {
      return mMaxValue;
    } else {
      return mMinValue + getStepValue() * progress;
    }
  }

  public void updateShowValue(double value) {
    mShowValue = value;
    // The "0" pattern drops the fraction with half-even rounding, so 2.5 shows as "2". Values
    // outside the int range make parseInt throw.
    DecimalFormat decimalFormat = new DecimalFormat("0");
    String result = String.valueOf(Integer.parseInt(decimalFormat.format(value)));
    seekBarValue.setText(result);
  }

}
