/*
 * First-run instruction overlay laid over a home-style card layout. It sizes the EPayCardView
 * titles, sets the footer button's margin, and positions three instruction layers from card and
 * footer measurements. onCreate must run initCardTitles before initInsViews, because the latter
 * reads cardView heights. Clicks on the instruction views, the footer button and the skip button
 * all go to one ClickListener, and card events go to a CardListener. Skipping hides the third
 * layer and shows GuideTip. goToLauncher opens LauncherActivity with the caller's "setPwd" flag
 * and then finishes. The Back key is swallowed.
 */
package com.mivaro.mobile.epa.ui.help.tiro;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.home.layout.HomeFooterDimens;
import com.mivaro.mobile.epa.ui.view.EPayCardListener;
import com.mivaro.mobile.epa.ui.view.EPayCardTitle;
import com.mivaro.mobile.epa.ui.view.EPayCardView;
import com.mivaro.mobile.paysdk.utils.log.Logger;

public class InstructionActivity extends BaseActivity {

    private EPayCardView cardView;
    EPayCardTitle[] cardTitles;
    View myBillView;
    /**
     * Three instruction layers, indexed 0 to 2 for rl_ins1 to rl_ins3; onSkipClicked hides index
     * 2.
     */
    View[] insViews;
    /**
     * Both listeners are created at field initialisation, before onCreate, so they already exist
     * when the init methods attach them.
     */
    private EPayCardListener cardListener = new CardListener(this);
    private View.OnClickListener clickListener = new ClickListener(this);


    /**
     * 初始化卡片视图及各个标题
     */
    private void initCardTitles() {
        cardView = (EPayCardView) findViewById(R.id.epay_card_view);
        cardView.setCardListener(cardListener);
        myBillView = findViewById(R.id.rl_instruction_my_bill);
        Logger.debug("mMyBillView", myBillView + "");
        // Touches on the bill area go to their own MyBillTouchListener instead of the shared click
        // listener.
        myBillView.setOnTouchListener(new MyBillTouchListener(this));
        cardTitles = new EPayCardTitle[5];
        cardTitles[0] = (EPayCardTitle) findViewById(R.id.ect_instruction1);
        cardTitles[0].setTextIds(R.id.tv_instruction1_left, R.id.tv_instruction1_center, R.id.tv_instruction1_right);
        cardTitles[1] = (EPayCardTitle) findViewById(R.id.ect_instruction2);
        // Only the first title has a right-hand text view; the other four pass -1 for it.
        cardTitles[1].setTextIds(R.id.tv_instruction2_left, R.id.tv_instruction2_center, -1);
        cardTitles[2] = (EPayCardTitle) findViewById(R.id.ect_instruction_fin);
        cardTitles[2].setTextIds(R.id.tv_instruction_fin_left, R.id.tv_instruction_fin_center, -1);
        cardTitles[3] = (EPayCardTitle) findViewById(R.id.ect_instruction3);
        cardTitles[3].setTextIds(R.id.tv_instruction3_left, R.id.tv_instruction3_center, -1);
        cardTitles[4] = (EPayCardTitle) findViewById(R.id.ect_instruction4);
        cardTitles[4].setTextIds(R.id.tv_instruction4_left, R.id.tv_instruction4_center, -1);
        // Each title takes the card view's title height, which is the same unit initInsViews uses
        // to place the first layer.
        for (int i = 0; i < cardTitles.length; i++) {
            setCardItemTitleHeight(cardTitles[i]);
        }
    }

    private void initFooter(View footer) {
        View view = footer.findViewById(R.id.iv_footer_bottom);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The footer button's bottom margin comes from the shared HomeFooterDimens value.
        param.bottomMargin = HomeFooterDimens.getBottomMargin();
        view.setOnClickListener(clickListener);
    }

    private void initInsViews() {
        View root = (FrameLayout) findViewById(R.id.fl_instruction);
        insViews = new View[3];

        // ins1
        insViews[0] = root.findViewById(R.id.rl_ins1);
        View view = insViews[0].findViewById(R.id.tv_ins1);
        view.setOnClickListener(clickListener);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Places tv_ins1 one title height tall, below four title rows: with top height 200 and
        // title height 100, topMargin is 200 + 400 = 600 and height is 100.
        param.topMargin = cardView.getTopHeight() + cardView.getCardTitleHeight() * 4;
        param.height = cardView.getCardTitleHeight();
        view = insViews[0].findViewById(R.id.iv_ins1);
        param = (RelativeLayout.LayoutParams) view.getLayoutParams();
        Logger.debug("cardheiget", cardView.getCardTitleHeight() + "");
        // The image sits half a row lower: with the same numbers, 200 + (int)(100 * 4.5) = 650.
        param.topMargin = cardView.getTopHeight() + (int) (cardView.getCardTitleHeight() * 4.5);

        // ins2
        insViews[1] = root.findViewById(R.id.rl_ins2);
        insViews[1].findViewById(R.id.tv_ins2).setOnClickListener(clickListener);

        // ins3
        Resources res = EPApp.getInstance().getResources();
        // The casts require these drawables to be a plain bitmap and a nine-patch; any other
        // drawable type throws ClassCastException.
        BitmapDrawable btnDrawable = (BitmapDrawable) res.getDrawable(R.drawable.btn_home_bottom_normal);
        int btnHeight = btnDrawable.getIntrinsicHeight();
        NinePatchDrawable npDrawable = (NinePatchDrawable) res.getDrawable(R.drawable.bg_home_footer);
        int height = npDrawable.getIntrinsicHeight();
        // Lifts the ins3 views to the footer height minus half the button height: a footer of 120
        // and a button of 80 give 120 - 40 = 80.
        int bottomMargin = height - (btnHeight >> 1);
        insViews[2] = root.findViewById(R.id.rl_ins3);
        view = insViews[2].findViewById(R.id.iv_ins3_1);
        view.setOnClickListener(clickListener);
        param = (RelativeLayout.LayoutParams) view.getLayoutParams();
        param.bottomMargin = bottomMargin;
        view = insViews[2].findViewById(R.id.iv_ins3_2);
        param = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The second image sits three quarters of a button higher: with a button of 80, 80 + 60 =
        // 140.
        param.bottomMargin = bottomMargin + btnHeight * 3 / 4;
        findViewById(R.id.btn_skip).setOnClickListener(clickListener);
    }

    final void onSkipClicked(View view) {
        // INVISIBLE hides the layer but keeps its space in the layout.
        this.insViews[2].setVisibility(View.INVISIBLE);
        GuideTip.show(getSupportFragmentManager());
    }

    final void goToLauncher() {
        Intent intent = new Intent(this, LauncherActivity.class);
        if (null != getIntent()) {
            // The setPwd flag defaults to false when the launching intent lacks the extra.
            intent.putExtra("setPwd", getIntent().getBooleanExtra("setPwd", false));
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        initCardTitles();
        initFooter(findViewById(R.id.fl_home_footer));
        initInsViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every Back press is consumed, so the instructions can only be left through the
            // on-screen controls.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 此方法为设置首页标题的高度
     */
    public void setCardItemTitleHeight(View view) {
        // A null view or null layout params are skipped silently. The height is written into the
        // params during onCreate, before the first layout pass.
        if (view != null && view.getLayoutParams() != null) {
            view.getLayoutParams().height = cardView.getCardTitleHeight();
        }
    }
}
