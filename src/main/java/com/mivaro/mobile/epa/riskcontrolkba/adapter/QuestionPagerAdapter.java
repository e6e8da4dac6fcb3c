package com.mivaro.mobile.epa.riskcontrolkba.adapter;

import android.content.Context;
import android.view.View;

public class QuestionPagerAdapter extends BasePagerAdapter {
    private View.OnClickListener nextButtonClickListener;
    /**
     * Package-private so the next-button listener can report the selected answer through it.
     */
    OnItemClickListener onItemClickListener;

    public QuestionPagerAdapter(Context context) {
        super(context);
    }

    /**
     * Registers the listener that receives the 1-based index of the chosen answer.
     */
    public native void setStaticClickListener(OnItemClickListener listener);

    public interface OnItemClickListener{
        void onItemClick(String src);
    }

    public native View.OnClickListener getNextButtonClickListener();

    public native void setNextButtonClickListener(View.OnClickListener nextButtonClickListener);

    @Override
    protected native void convert(PagerViewHolder holder, Object o, int position);
}
