package com.mivaro.mobile.epa.ui.moreinfo.paySetting;

import android.graphics.Point;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.utils.EpaUtils;

class PayOrderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PayOrderActivity activity;

    PayOrderLayoutListener(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (!this.activity.hasChanged) {
            this.activity.wholeParent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Point outSize = new Point();
                    PayOrderLayoutListener.this.activity.getWindowManager().getDefaultDisplay().getSize(outSize);
                    int[] location1 = new int[2];
                    int[] location2 = new int[2];
                    PayOrderLayoutListener.this.activity.payOrderList.getLocationOnScreen(location1);
                    PayOrderLayoutListener.this.activity.declareLayout.getLocationOnScreen(location2);
                    int heightOfBottom = PayOrderLayoutListener.this.activity.declareLayout.getMeasuredHeight();
                    int minHeightOfBottom = EpaUtils.dpToPx(PayOrderLayoutListener.this.activity, 45.0F);
                    int marginOfBottom = EpaUtils.dpToPx(PayOrderLayoutListener.this.activity, 55.0F);
                    if (heightOfBottom < minHeightOfBottom) {
                        int height = outSize.y - location1[1] - marginOfBottom;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                        PayOrderLayoutListener.this.activity.payOrderList.setLayoutParams(params);
                    }

                }
            }, 300L);
            this.activity.hasChanged = true;
        }

    }
}
