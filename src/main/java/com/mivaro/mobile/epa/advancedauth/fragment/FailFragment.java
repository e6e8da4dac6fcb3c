package com.mivaro.mobile.epa.advancedauth.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

/**
 * Failure page. It sets result code 2 on the activity and, like the checking page, closes itself
 * after a two-second countdown.
 */
public class FailFragment extends BaseStatisticsFragment implements View.OnClickListener {
    private TextView confirmButton;
    private TextView causeView;
    private TextView tipView;
    private int countdown = 2;
    // Counts down on the confirm button, then closes the page
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (countdown == 0) {
                getActivity().finish();
                return;
            }
            ((TextView) confirmButton).setText(getString(R.string.advan_confirm) + "(" + countdown + "s)");
            countdown--;
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    /**
     * tipView.getLeft() is only known after layout, so the cause text is aligned here rather than
     * in onCreateView.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Returns without unregistering, so the listener runs again on the next layout pass.
            if (null == getActivity() || getActivity().isFinishing()) {
                return;
            }

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) causeView.getLayoutParams();
            lp.setMargins(tipView.getLeft(), lp.topMargin, lp.rightMargin, lp.bottomMargin);
            causeView.setLayoutParams(lp);
            causeView.invalidate();

            // Unregisters after the first full run, so the margin is set only once.
            tipView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    };


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.advanced_auth_fragment_fail, null);


        // PV锚点
        initSaPageName(getString(R.string.advan_auth_sa_pageid_fail), getString(R.string.advan_auth_sa_pagetitle_fail));

        ((AdvancedAuthActivity) getActivity()).setResultCode(2);

        tipView = view.findViewById(R.id.tip);
        causeView = view.findViewById(R.id.cause);

        tipView.setText("认证未通过");
        causeView.setText("可能的原因：\n1.身份证有效期已过期；\n2.身份证与人脸识别信息不匹配");

        ImageView imageView = view.findViewById(R.id.image);
        imageView.setImageResource(R.drawable.advanced_auth_idcard_fail);

        TextView attachedTipView = view.findViewById(R.id.frame);
        attachedTipView.setOnClickListener(new DialClickListener(this));
        Editable editable = attachedTipView.getEditableText();
        int len = attachedTipView.length();
        // The last five characters are blue and the rest grey. For a 20-character text, 0–15 is
        // grey and 15–20 is blue.
        editable.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")), 0, len - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editable.setSpan(new ForegroundColorSpan(Color.parseColor("#3399ff")), len - 5, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 调整原因文字的位置，与提示文字左对齐
        tipView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        confirmButton = view.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);

        ((AdvancedAuthActivity) getActivity()).setResultCode(2);

        countdownHandler.sendEmptyMessage(1);
        return view;
    }

    @Override
    public void onClick(View view) {
        EpaCommonUtils.trackClickWithSourceCategory(getString(R.string.advan_auth_sa_pageid_fail),
                getString(R.string.advan_auth_sa_modid_fail), getString(R.string.advan_auth_sa_eleid_fail));
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // Removes pending ticks so no finish() call runs after destroy.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
