package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.mivaro.mobile.epa.paymentcode.R;

/**
 * Waits for the ListView to have a child at position, then flies the success badge onto that row's
 * status icon. position is used as a child index, and children are only the visible rows.
 */
class PaymentStatusCheckRunnable implements Runnable {

    final CollectMoneyQrCodeActivity owner;
    final int position;

    PaymentStatusCheckRunnable(CollectMoneyQrCodeActivity owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        if (owner.collectList.getChildAt(position) != null) {
            final CollectMoneyQrCodeActivity ACT = owner;
            final View statusIcon = ACT.collectList.getChildAt(position).findViewById(R.id.paystatus);
            ACT.successLayout.bringToFront();
            ACT.successLayout.setVisibility(View.VISIBLE);
            final int[] sourceLoc = new int[2];
            ACT.successLayout.getLocationOnScreen(sourceLoc);
            final int[] destLoc = new int[2];
            statusIcon.getLocationOnScreen(destLoc);
            AnimationSet as = new AnimationSet(true);
            ScaleAnimation sa = new ScaleAnimation(1.0f, 0.4f, 1.0f, 0.4f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Timeline: hold for 1000 ms, then shrink to 40% around the centre until 1400 ms.
            // After that, moving, shrinking to nothing and fading to 10% run together until 2000
            // ms.
            sa.setStartOffset(1000L);
            sa.setDuration(400L);
            as.addAnimation(sa);
            sa.setAnimationListener(new QrCodeIconAnimationListener(ACT));
            int sourceX = sourceLoc[0] + ACT.successLayout.getWidth() / 2;
            int sourceY = sourceLoc[1] + ACT.successLayout.getHeight() / 2;
            int destX = destLoc[0] + statusIcon.getWidth() / 2;
            int destY = destLoc[1] + statusIcon.getHeight() / 2;
            TranslateAnimation ta = new TranslateAnimation(0.0f, destX - sourceX,
                    0.0f, destY - sourceY);
            ta.setStartOffset(1400L);
            ta.setDuration(600L);
            as.addAnimation(ta);
            // The pivot is the icon centre as a fraction of the badge size. For example, badge
            // width 200 and dx 300 gives (300 + 100) / 200 = 2.0.
            float pivotX = (destX - sourceX + ACT.successLayout.getWidth() / 2) * 1.0f
                    / ACT.successLayout.getWidth();
            float pivotY = (destY - sourceY + ACT.successLayout.getHeight() / 2) * 1.0f
                    / ACT.successLayout.getHeight();
            ScaleAnimation sa2 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
            sa2.setStartOffset(1400L);
            sa2.setDuration(600L);
            as.addAnimation(sa2);
            sa2.setAnimationListener(new QrCodeHintAnimationListener(ACT));
            AlphaAnimation aa = new AlphaAnimation(1.0f, 0.1f);
            aa.setStartOffset(1400L);
            aa.setDuration(600L);
            as.addAnimation(aa);
            ACT.successLayout.startAnimation(as);
        } else {
            // Retries every 50 ms with no limit until the row view exists.
            owner.collectList.postDelayed(new PaymentStatusCheckRunnable(owner, position), 50L);
        }
    }

}
