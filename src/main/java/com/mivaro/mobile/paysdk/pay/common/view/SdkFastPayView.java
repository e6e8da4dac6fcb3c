package com.mivaro.mobile.paysdk.pay.common.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.SingleClickPayCirclePayInfo;
import com.mivaro.mobile.paysdk.pay.common.view.CircleProgressView.CircleProgressBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Queue;

/**
 * Shows queued pay results as up to four cards cycling through fixed positions. Each card's
 * animator status marks its position: 3 is bottom wait, 2 is centre, 1 is top wait and 0 is
 * hidden. Each pass moves every visible card one position up over 500 ms.
 */
public class SdkFastPayView extends FrameLayout {

    private TextView item1Txt, item1Status, item1Tips;
    private TextView item2Txt, item2Status, item2Tips;
    private TextView item3Txt, item3Status, item3Tips;
    private TextView item4Txt, item4Status, item4Tips;

    private CircleProgressBar item1Loading, item2Loading, item3Loading, item4Loading;
    private ImageView item1Pic, item2Pic, item3Pic, item4Pic;

    private View item1Container, item2Container, item3Container, item4Container, currentView, emptyView;
    private Context mContext;

    private Queue<SingleClickPayCirclePayInfo> payInfoQueue;
    private SingleClickPayCirclePayInfo item1Info, item2Info, item3Info, item4Info, currentInfo;
    /**
     * Offsets are relative to the centre position (translationY 0). They are filled once in
     * initViews from a 140 dp height.
     */
    private float topOutY, topWaitY, bottomInY, bottomWaitY;
    /**
     * These are shared scratch values that every branch overwrites. Reuse is fine because ofFloat
     * copies them into its animator when it is built.
     */
    float fromY, toY, fromAlpha, toAlpha;
    /**
     * Lets a 1001 message start only one pass at a time. It is reopened when the queue runs dry or
     * a card reaches pay status 0 or 4.
     */
    private boolean canUpdate = true;
    public SdkFastPayView(Context context) {
        super(context, null);
        initViews(context);
    }

    public SdkFastPayView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        initViews(context);
    }

    public SdkFastPayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }


  class FastPayHandler extends Handler{
      FastPayHandler(SdkFastPayView sdkFastPayView) {
          new WeakReference<SdkFastPayView>(sdkFastPayView);
      }

      @Override
      public void handleMessage(Message msg) {
          super.handleMessage(msg);
            switch (msg.what){
                case 1001:
                    // Clearing the flag after the pass starts means repeated 1001 messages are
                    // ignored until canUpdate is reopened.
                    if(canUpdate){
                        startUpdateUi();
                        canUpdate = false;
                    }
                    break;
            }
      }
  }

    /**
     * Runs 500 ms after the centre card starts loading. Pay status "2" shows the result icon, then
     * the next pass is scheduled.
     */
    private void changeCurrentViewStatus(final SingleClickPayCirclePayInfo info, final ImageView img, final CircleProgressBar pb){
        LogUtils2.logInfo("SdkFastPayView","-------------changeCurrentViewStatus--------");
        // Pay results "0" and "3" share the success icon, "1" gets the failed icon, and any other
        // value shows no icon.
        if(info.getPayStatus().equals("2")){
           pb.setVisibility(GONE);
            switch (info.getPayResult()){
                case "0":
                case "3":
                    img.setVisibility(VISIBLE);
                    img.setBackgroundDrawable(getResources().getDrawable(R.drawable.paysdk_fastpayview_success));
                    break;
                case "1":
                    img.setVisibility(VISIBLE);
                    img.setBackgroundDrawable(getResources().getDrawable(R.drawable.paysdk_fastpayview_failed));
                    break;
                default:
                    img.setVisibility(GONE);
                    break;
            }
            // The next pass runs only if this card is still in the centre (status 2), so a stale
            // callback cannot advance the cards twice.
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    if(info.getAnimatorStatus() == 2){
                        startUpdateUi();
                    }
                }}, 500);

        } else if(info.getPayStatus().equals("0")){
            // Statuses 0 and 4 schedule no further pass. canUpdate is reopened first so a later
            // 1001 message can start the cycle again.
            canUpdate = true;
            return;
        } else if(info.getPayStatus().equals("4")){
            canUpdate = true;
            return;

        } else {
            // Any other pay status skips the icon but still advances after 500 ms, under the same
            // centre check.
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    if(info.getAnimatorStatus() == 2){
                        startUpdateUi();
                    }
                }}, 500);
        }
    }

    /**
     * The layout must contain the four singlepay_item_animator containers, and each one must hold
     * its txt, loading, pic, status and tips children.
     */
    private void initViews(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext);
        View view = inflate(this.mContext, R.layout.paysdk_fastpay_layout, this);
        item1Container = view.findViewById(R.id.singlepay_item_animator1_container);
        item1Txt = (TextView) item1Container.findViewById(R.id.singlepay_item_animator1_txt);
        item1Loading = (CircleProgressBar) item1Container.findViewById(R.id.singlepay_item_animator1_loading);
        item1Pic = (ImageView) item1Container.findViewById(R.id.singlepay_item_animator1_pic);
        item1Status = (TextView) item1Container.findViewById(R.id.singlepay_item_animator1_container_status);
        item1Tips = (TextView) item1Container.findViewById(R.id.singlepay_item_animator1_container_tips);

        item2Container = view.findViewById(R.id.singlepay_item_animator2_container);
        item2Txt = (TextView) item2Container.findViewById(R.id.singlepay_item_animator2_txt);
        item2Loading = (CircleProgressBar) item2Container.findViewById(R.id.singlepay_item_animator2_loading);
        item2Pic = (ImageView) item2Container.findViewById(R.id.singlepay_item_animator2_pic);
        item2Status = (TextView) item2Container.findViewById(R.id.singlepay_item_animator2_container_status);
        item2Tips = (TextView) item2Container.findViewById(R.id.singlepay_item_animator2_container_tips);

        item3Container = view.findViewById(R.id.singlepay_item_animator3_container);
        item3Txt = (TextView) item3Container.findViewById(R.id.singlepay_item_animator3_txt);
        item3Loading = (CircleProgressBar) item3Container.findViewById(R.id.singlepay_item_animator3_loading);
        item3Pic = (ImageView) item3Container.findViewById(R.id.singlepay_item_animator3_pic);
        item3Status = (TextView) item3Container.findViewById(R.id.singlepay_item_animator3_container_status);
        item3Tips = (TextView) item3Container.findViewById(R.id.singlepay_item_animator3_container_tips);

        item4Container = view.findViewById(R.id.singlepay_item_animator4_container);
        item4Txt = (TextView) item4Container.findViewById(R.id.singlepay_item_animator4_txt);
        item4Loading = (CircleProgressBar) item4Container.findViewById(R.id.singlepay_item_animator4_loading);
        item4Pic = (ImageView) item4Container.findViewById(R.id.singlepay_item_animator4_pic);
        item4Status = (TextView) item4Container.findViewById(R.id.singlepay_item_animator4_container_status);
        item4Tips = (TextView) item4Container.findViewById(R.id.singlepay_item_animator4_container_tips);
        // Example: at 3x density, 140 dp is 420 px. That gives bottomInY 210.5, bottomWaitY 105.5,
        // topOutY -209.5 and topWaitY -104.5.
        int height = VoiceUtils.dpToPx2(getContext(), 140);
        bottomInY = height/2+0.5f;
        bottomWaitY = height/4+0.5f;

        // The integer division happens before 0.5 is added, so the top offsets are not mirror
        // images of the bottom ones. For 420 px, -210 + 0.5 gives -209.5.
        topOutY = -height/2+0.5f;
        topWaitY = -height/4+0.5f;

        new FastPayHandler(this);
        

    }




    /**
     * Shows the spinner of the slot that holds the card. The result icon follows 500 ms later.
     */
    private void startCurrentViewLoading(final SingleClickPayCirclePayInfo info, final View itemView){
        LogUtils2.logInfo("SdkFastPayView","-------------startCurrentViewLoading--------");
        final ImageView img;
        final CircleProgressBar pb;
        if(info.getPayStatus().equals("2")){
            if(itemView.getId() == R.id.singlepay_item_animator1_container){
                item1Loading.setVisibility(VISIBLE);
                img =  item1Pic;
                pb = item1Loading;
            } else if(itemView.getId() == R.id.singlepay_item_animator2_container){
                item2Loading.setVisibility(VISIBLE);
                img =  item2Pic;
                pb = item2Loading;

            } else if(itemView.getId() == R.id.singlepay_item_animator3_container){
                item3Loading.setVisibility(VISIBLE);
                img =  item3Pic;
                pb =  item3Loading;

            } else if(itemView.getId() ==R.id.singlepay_item_animator4_container){
                item4Loading.setVisibility(VISIBLE);
                img =  item4Pic;
                pb =  item4Loading;
            } else {
                img = null;
                pb =null;
            }
        } else {
            // changeCurrentViewStatus only touches img and pb when pay status is "2", so other
            // statuses pass null.
            img = null;
            pb = null;
        }
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        changeCurrentViewStatus(info,img,pb);
                    }}, 500);
    }


    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener(){

                @Override
                public void onAnimationStart(Animator arg0) {
                }

        @Override
        public void onAnimationRepeat(Animator animation) {}

        // Fires when a whole pass has finished. The card that just reached the centre then starts
        // loading.
        @Override
                public void onAnimationEnd(Animator arg0) {
                    LogUtils2.logInfo("SdkFastPayView","-------------onAnimationEnd--------");
                            startCurrentViewLoading(currentInfo,currentView);
                }

                @Override
                public void onAnimationCancel(Animator arg0) {
                }
    };

    /**
     * Picks the views of the slot by container id. An id that matches none of the four slots
     * updates nothing.
     */
    private void updateItemView(SingleClickPayCirclePayInfo info, View itemView){
            LogUtils2.logInfo("SdkFastPayView","-------------updateItemView--------");
            if(itemView.getId() == R.id.singlepay_item_animator1_container){
                updateStatusView(info, item1Txt,
                        item1Loading, item1Pic,
                         item1Status,
                        item1Tips);
            } else if(itemView.getId() == R.id.singlepay_item_animator2_container){
                updateStatusView(info, item2Txt,
                        item2Loading, item2Pic,
                        item2Status,
                        item2Tips);
            } else if(itemView.getId() == R.id.singlepay_item_animator3_container){
                updateStatusView(info, item3Txt,
                        item3Loading, item3Pic,
                        item3Status,
                        item3Tips);

            } else if(itemView.getId() ==R.id.singlepay_item_animator4_container){
                updateStatusView(info, item4Txt,
                        item4Loading, item4Pic,
                        item4Status,
                        item4Tips);
            }
    }
    /**
     * The first pass moves slot 1 straight into the centre. Later passes advance every occupied
     * slot and pull queued cards into free slots. The queue must be non-empty on the first pass.
     */
    private void startUpdateUi() {
        LogUtils2.logInfo("SdkFastPayView","-------------startUpdateUi--------");
        ArrayList<Animator> animators = new ArrayList<Animator>();
        if(item1Info ==null){
            item1Info = payInfoQueue.poll();
            item1Info.setAnimatorStatus(2);
            fromY = bottomInY;
            toY = 0;
            fromAlpha = 0;
            toAlpha = 1;
            updateItemView(item1Info,item1Container);
            ObjectAnimator moveIn = ObjectAnimator.ofFloat(item1Container, "translationY", fromY, toY );
            ObjectAnimator show = ObjectAnimator.ofFloat(item1Container, "alpha", fromAlpha, toAlpha);
            currentView = item1Container;
            currentInfo = item1Info;

            moveIn.setDuration(500);
            show.setDuration(500);
            animators.add(moveIn);
            animators.add(show);

        }    else {
            // Slot 1 is advanced first, because this call may record emptyView or fill it from the
            // queue before slots 2 to 4 are handled.
            updateNextViewAnimator(item1Info,item1Container,animators);
             // Slot 2 enters the centre directly only when it was never filled before. Otherwise
             // it advances like the others.
             if(item2Info ==null &&!payInfoQueue.isEmpty()){
                 item2Info = payInfoQueue.poll();
                 item2Info.setAnimatorStatus(2);
                 fromY = bottomInY;
                 toY = 0;
                 fromAlpha = 0;
                 toAlpha = 1;
                 updateItemView(item2Info,item2Container);
                 ObjectAnimator moveIn = ObjectAnimator.ofFloat(item2Container, "translationY", fromY, toY );
                 ObjectAnimator show = ObjectAnimator.ofFloat(item2Container, "alpha", fromAlpha, toAlpha);
                 currentView = item2Container;
                 currentInfo = item2Info;
                 moveIn.setDuration(500);
                 show.setDuration(500);
                 animators.add(moveIn);
                 animators.add(show);

             } else {
                 updateNextViewAnimator(item2Info,item2Container,animators);
             }

            // A fresh card in slot 3 stops at bottom wait with half alpha, ready to move to the
            // centre on the next pass.
            if(item3Info ==null &&!payInfoQueue.isEmpty()){
                item3Info = payInfoQueue.poll();
                item3Info.setAnimatorStatus(3);

                fromY = bottomInY;
                toY = bottomWaitY;
                fromAlpha = 0;
                toAlpha =0.5f;
                updateItemView(item3Info,item3Container);
                ObjectAnimator moveIn = ObjectAnimator.ofFloat(item3Container, "translationY", fromY, toY );
                ObjectAnimator show = ObjectAnimator.ofFloat(item3Container, "alpha", fromAlpha, toAlpha);
                moveIn.setDuration(500);
                show.setDuration(500);
                animators.add(moveIn);
                animators.add(show);
             } else {
                updateNextViewAnimator(item3Info,item3Container,animators);
            }
        }
        // An unused slot 4 is offered as the free slot for the next queued card.
        if(item4Info == null) {
            emptyView  = item4Container;
        } else {
            updateNextViewAnimator(item4Info,item4Container,animators);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.start();
        // Attached after start(), which still works because the 500 ms children end on a later
        // frame.
        animatorSet.addListener(animatorListener);



    }

    /**
     * Moves one card one position up by its status: 3 to 2 to 1 to 0. Status 0 stays hidden and is
     * recorded as the free slot.
     */
    private void updateNextViewAnimator(SingleClickPayCirclePayInfo info, View itemView,ArrayList<Animator> animators){
        LogUtils2.logInfo("SdkFastPayView",info.getPayIndex()+"-------------updateNextViewAnimator--------"+info.getAnimatorStatus());

        boolean addAnimar = false;
        // A status outside 0 to 3 adds no animation and leaves the card as it is.
        switch (info.getAnimatorStatus()){
            case 0: //占位隐藏  ---容错，占位卡隐藏时不参与动画；
                emptyView = itemView;
                addAnimar = false;

                break;
            case 1: //上方等待 -> 移出
                info.setAnimatorStatus(0);
                fromY = topWaitY;
                toY = topOutY;
                fromAlpha = 0.5f;
                toAlpha = 0;
                 addAnimar = true;

                break;
            case 2: //中间 -> 上方等待
                 info.setAnimatorStatus(1);
                 fromY = 0;
                 toY = topWaitY;
                 fromAlpha = 1;
                 toAlpha = 0.5f;;
                 addAnimar = true;

                break;
            case 3://下方等待 -> 中间
                info.setAnimatorStatus(2);
                fromY = bottomWaitY;
                toY = 0;
                fromAlpha = 0.5f;
                toAlpha = 1;
                currentInfo = info;
                addAnimar = true;

                updateItemView(info,itemView);
                currentView = itemView;
                break;
        }
        if(addAnimar){
            ObjectAnimator moveIn = ObjectAnimator.ofFloat(itemView, "translationY", fromY, toY );
            ObjectAnimator show = ObjectAnimator.ofFloat(itemView, "alpha", fromAlpha, toAlpha);
            moveIn.setDuration(500);
            show.setDuration(500);
            animators.add(moveIn);
            animators.add(show);
        }
        // Only a card that just left the centre can have status 1 here, because case 1 moves a
        // card to 0. A free slot must already be recorded in emptyView when this runs.
        if(info.getAnimatorStatus() ==1){
            //中间的卡已上移，从队列取下一张卡放入空位的下方等待位置

            if(!payInfoQueue.isEmpty()){
                // The free slot receives the next queued card, which replaces whatever that slot
                // held before.
                if(emptyView.getId() == R.id.singlepay_item_animator1_container){
                    item1Info = payInfoQueue.poll();
                    info = item1Info;
                    itemView = item1Container;
                } else if(emptyView.getId() == R.id.singlepay_item_animator2_container){
                    item2Info = payInfoQueue.poll();
                    info = item2Info;
                    itemView = item2Container;
                } else if(emptyView.getId() == R.id.singlepay_item_animator3_container){
                    item3Info = payInfoQueue.poll();
                    info = item3Info;
                    itemView = item3Container;
                } else if(emptyView.getId() == R.id.singlepay_item_animator4_container){
                    item4Info = payInfoQueue.poll();
                    info = item4Info;
                    itemView = item4Container;
                } else {
                    info = null;
                    itemView = null;
                }
                info.setAnimatorStatus(3);
                updateItemView(info, itemView);
                ObjectAnimator moveIn = ObjectAnimator.ofFloat(itemView, "translationY", bottomInY, bottomWaitY );
                ObjectAnimator show = ObjectAnimator.ofFloat(itemView, "alpha", 0f, 0.5f);
                moveIn.setDuration(500);
                show.setDuration(500);
                animators.add(moveIn);
                animators.add(show);
            } else {
                // With no card left to bring in, the cycle stops and canUpdate lets a later 1001
                // message restart it.
                canUpdate = true;
            }
        }
    }

    /**
     * Fills one card's views for pay status "2" (pending), "0" or "1". Any other status leaves the
     * views unchanged.
     */
    private void updateStatusView(SingleClickPayCirclePayInfo info, TextView txt, CircleProgressBar pbBar, ImageView img,TextView statusTxt, TextView tips){
        LogUtils2.logInfo("SdkFastPayView","-------------updateStatusView--------");
        switch (info.getPayStatus()){
            case "2":
                txt.setVisibility(VISIBLE);
                if(TextUtils.isEmpty(info.getCardNo())){
                    txt.setText(info.getBankName());
                } else {
                    String num = info.getCardNo();
                    // Shows the bank name with the last four characters of the card number, e.g.
                    // "6222001234" becomes "Bank(1234)". A non-empty card number needs at least
                    // four characters.
                    txt.setText(info.getBankName() + "("+num.substring(num.length()-4,num.length())+")");
                }
                pbBar.setVisibility(GONE);
                img.setVisibility(GONE);
                statusTxt.setVisibility(GONE);
                tips.setVisibility(GONE);
                break;
            case "0":
                txt.setVisibility(VISIBLE);
                String cardNo = info.getCardNo();
                // No emptiness check here, so status "0" needs a card number of at least four
                // characters.
                txt.setText(info.getBankName() + "("+cardNo.substring(cardNo.length()-4,cardNo.length())+")");
                pbBar.setVisibility(GONE);
                img.setVisibility(VISIBLE);
                img.setBackgroundDrawable(getResources().getDrawable(R.drawable.paysdk_fastpayview_success));
                statusTxt.setVisibility(View.VISIBLE);
                statusTxt.setText(info.getFailCopywriter());
                tips.setVisibility(VISIBLE);
                tips.setText("sidshidi");
                break;
            // Status "1" shows only the failure text and hides everything else.
            case "1":
                txt.setVisibility(GONE);
                pbBar.setVisibility(GONE);
                img.setVisibility(GONE);
                statusTxt.setVisibility(VISIBLE);
                statusTxt.setText(info.getFailCopywriter());
                tips.setVisibility(GONE);
                break;
        }
    }
}
