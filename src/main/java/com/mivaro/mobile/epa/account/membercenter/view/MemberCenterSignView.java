package com.mivaro.mobile.epa.account.membercenter.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.membercenter3.SignDay;
import com.mivaro.mobile.epa.account.membercenter3.SignTask;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.util.ArrayList;


/**
 * A seven-day sign-in strip: a progress bar on a 0 to 220 scale, a flag at today's position, a
 * bonus marker and a sign button. The placeholder area is shown until setSignInfo is called.
 */
public class MemberCenterSignView extends LinearLayout {

    /**
     * onSignClick fires on a button tap when the list holds exactly seven days. onSignDone fires
     * after the bonus float animation ends, with the bonus given to showSignResult.
     */
    public interface SignListener {
        void onSignClick();

        void onSignDone(int result);
    }

    private View signAreaView;
    private View noSignAreaView;
    private TextView titleView;
    private View flagView;
    private ProgressBar progressBar;
    private TextView[] dayViews; // 七天的日期
    private TextView signButton; // 签到按钮
    private View bonusView;
    private TextView bonusAnimView;
    private TextView popView; // 弹出积分View

    private SignTask info; // 签到信息
    private SignListener listener;

    private int bonus = 0; // 奖励积分数

    public MemberCenterSignView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * The flag and bonus positions come from view widths, which are 0 before layout. Regaining
     * window focus places them again using the real sizes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            updateProgressLayout();
        }
    }

    private void initViews(Context context) {
        View containerView = LinearLayout.inflate(context, R.layout.membercenter_home_sign_area, this);
        signAreaView = containerView.findViewById(R.id.mc_home_sign_area);
        noSignAreaView = containerView.findViewById(R.id.mc_home_no_sign_area);
        titleView = (TextView) containerView.findViewById(R.id.mc_home_sign_title);
        flagView = containerView.findViewById(R.id.mc_home_sign_flag);
        popView = (TextView) containerView.findViewById(R.id.mc_home_sign_pop_view);
        bonusView = containerView.findViewById(R.id.mc_home_sign_bonus);
        bonusAnimView = (TextView) containerView.findViewById(R.id.mc_home_sign_anim_end_bonus);

        // 设定每一天的进度，以220为基准
        progressBar = (ProgressBar) containerView.findViewById(R.id.mc_home_sign_progress);
        // 20 is day 1's position on the 220 scale.
        progressBar.setMax(220);
        progressBar.setProgress(20);

        dayViews = new TextView[7];
        dayViews[0] = (TextView) containerView.findViewById(R.id.mc_home_sign_day_1);
        dayViews[1] = (TextView) containerView.findViewById(R.id.mc_home_sign_day_2);
        dayViews[2] = (TextView) containerView.findViewById(R.id.mc_home_sign_day_3);
        dayViews[3] = (TextView) containerView.findViewById(R.id.mc_home_sign_day_4);
        dayViews[4] = (TextView) containerView.findViewById(R.id.mc_home_sign_day_5);
        dayViews[5] = (TextView) containerView.findViewById(R.id.mc_home_sign_day_6);
        dayViews[6] = (TextView) containerView.findViewById(R.id.mc_home_sign_day_7);

        signButton = (TextView) containerView.findViewById(R.id.mc_home_sign_now);
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 签到列表满七天时才响应点击
                if (null != listener && null != info && null != info.getSignList() && info.getSignList().size() == 7) {
                    listener.onSignClick();
                }
            }
        });

        signAreaView.setVisibility(INVISIBLE);
        noSignAreaView.setVisibility(VISIBLE);
    }

    /**
     * Centers the flag over the current progress. With progressWidth 440 and progress 80, the left
     * margin is 160 minus half the flag width. At 220 the flag is placed as if at 200. The bonus
     * marker sits at 200/220 of the width and is hidden once progress reaches 200.
     */
    private void updateProgressLayout() {
        int flagWidth = flagView.getWidth();
        int progressWidth = progressBar.getWidth();

        int maxProgress = progressBar.getMax();
        int progress = progressBar.getProgress();

        // 对旗子的位置设置
        if (progress == maxProgress) {
            progress -= 20;
        }

        // Multiplies before dividing so integer division does not truncate to 0.
        int flagLeftPos = progressWidth * progress / maxProgress;
        flagLeftPos -= (flagWidth / 2);

        // Margins are set only under a RelativeLayout parent. Under any other parent the position
        // is left unchanged.
        if (flagView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams flagParams = (RelativeLayout.LayoutParams)(flagView.getLayoutParams());
            flagParams.leftMargin = flagLeftPos;
            flagView.requestLayout();
        }

        // 调整bonusView的位置(距离结束处20格距离)
        if (maxProgress - progress > 20) {
            bonusView.setVisibility(View.VISIBLE);
            int bonusWidth = bonusView.getWidth();
            int bonusLeftPos = progressWidth * (maxProgress - 20) / maxProgress;
            bonusLeftPos -= (bonusWidth / 2);

            if (bonusView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams bonusParams = (RelativeLayout.LayoutParams)(bonusView.getLayoutParams());
                bonusParams.leftMargin = bonusLeftPos;
                bonusView.requestLayout();
            }
        } else {
            bonusView.setVisibility(View.INVISIBLE);
        }
    }

    // 高亮显示某天
    public void highlightDay(int index) {
        if (index > 6 || index < 0) {
            return;
        }

        for(int i = 0, size = dayViews.length; i < size; i++) {
            if (null != dayViews[i]) {
                dayViews[i].setTextColor(CommonUtils2.getAppColorById(R.color.mc_home_sign_day_normal));
            }
        }

        if (index < dayViews.length && null != dayViews[index]) {
            dayViews[index].setTextColor(CommonUtils2.getAppColorById(R.color.mc_home_sign_day_current));
        }

        // 调整进度条位置：0~220
        int progressLoc = index == 6 ? 220 : index * 30 + 20;

        if (progressLoc <= progressBar.getMax()) {
            progressBar.setProgress(progressLoc);
        }
        // 对flag的图标，底部的进度条位置进行调整
        updateProgressLayout();
    }

    public void disableSignButton() {
        signButton.setEnabled(false);
    }

    /**
     * Shown only while today has not been signed.
     */
    public void showPopView() {
        if(null != info && !info.signedToday && null != popView) {
            popView.setVisibility(VISIBLE);
        }
    }

    public MemberCenterSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void enableSignButton() {
        signButton.setEnabled(true);
    }

    public MemberCenterSignView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * info must not be null. A null or empty sign list leaves the day labels as they were.
     */
    public void setSignInfo(SignTask info) {
        this.resultPending = false;
        this.info = info;
        noSignAreaView.setVisibility(GONE);
        signAreaView.setVisibility(VISIBLE);

        if (this.info.signedToday) {
            signButton.setText("已签到");
            signed = true;
            signButton.setEnabled(false);
            popView.setVisibility(INVISIBLE);
            flagView.setBackgroundResource(R.drawable.mc_home_sign_anim_end);
            titleView.setText(CommonUtils2.getAppStringById(R.string.membercenter_home_sign_title_signed));
        } else {
            signButton.setText("签到");
            signButton.setEnabled(true);
            signed = false;
            flagView.setBackgroundResource(R.drawable.mc_home_sign_icon);

            // 根据连续签到天数奖励是否已满七天
            if (this.info.continuousSignDays >= 7) {
                String days = text.CommonUtils2.newBuilderString("").append(this.info.continuousSignNum).toString();
                String srcText = String.format(CommonUtils2.getAppStringById(R.string.membercenter_home_sign_title_full_unsign), days);

                int startIndex = srcText.indexOf(days);
                SpannableString ss = new SpannableString(srcText);
                ss.setSpan(new ForegroundColorSpan(CommonUtils2.getAppColorById(R.color.color_ff9000)),
                        startIndex, startIndex + days.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                titleView.setText(ss);
            } else {
                String days = text.CommonUtils2.newBuilderString("").append(this.info.continuousSignNum).toString();
                // Remaining days use continuousSignDays. For example, 3 gives "4".
                String leftDays = text.CommonUtils2.newBuilderString("").append(7 - this.info.continuousSignDays).toString();
                String srcText = String.format(CommonUtils2.getAppStringById(R.string.membercenter_home_sign_title_notfull_unsign), days, leftDays);

                int startIndex = srcText.indexOf(days);
                SpannableString ss = new SpannableString(srcText);
                ss.setSpan(new ForegroundColorSpan(CommonUtils2.getAppColorById(R.color.color_ff9000)),
                        startIndex, startIndex + days.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // lastIndexOf keeps this span off the first number when both numbers print the
                // same, as long as leftDays comes later in the template.
                startIndex = srcText.lastIndexOf(leftDays);
                ss.setSpan(new ForegroundColorSpan(CommonUtils2.getAppColorById(R.color.color_ff9000)),
                        startIndex, startIndex + leftDays.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                titleView.setText(ss);
            }
        }

        // Only the first seven entries are shown. If no entry is today, bonus keeps its previous
        // value for the pop text.
        if (null != info.getSignList() && info.getSignList().size() > 0) {
            ArrayList<SignDay> signDays = this.info.getSignList();
            SignDay day;

            for (int i = 0, size = signDays.size(); i < size; i++) {
                day = signDays.get(i);

                // 如果当前索引在限定范围内
                if (null != day && i < dayViews.length) {
                    dayViews[i].setText(day.date);

                    if (day.today) {
                        highlightDay(i);
                        bonus = day.num;
                    }
                }
            }
        }
        popView.setText(text.CommonUtils2.newBuilderString("+").append(bonus).toString());
    }

    private boolean signed = false;
    public boolean resultPending;

    /**
     * Requires setSignInfo first, because info is dereferenced. It updates the local info, then
     * turns the flag 180° over 1 s before flipListener starts the bonus float.
     */
    public void showSignResult(int bonus) {
        this.bonus = bonus;

        // 1. 旗子开始旋转以及图标的切换
        this.info.signedToday = true; // 标记为已签到
        this.info.continuousSignDays++;
        titleView.setText(CommonUtils2.getAppStringById(R.string.membercenter_home_sign_title_signed));
        signButton.setText("已签到");
        signButton.setEnabled(false);
        popView.setVisibility(INVISIBLE);
        flagView.setBackgroundResource(R.drawable.mc_home_sign_anim_start);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flagView,"rotationY",0,180);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatCount(0);
        objectAnimator.addListener(flipListener);
        objectAnimator.start();
    }

    private Animator.AnimatorListener flipListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // noop
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // 2. 旗子停止旋转，奖励积分向上漂移并缩小
            if (null != flagView) {
                // The rotation is reset before the drawable is swapped, so the end image faces
                // front.
                flagView.setRotationY(0);
                flagView.setBackgroundResource(R.drawable.mc_home_sign_anim_end);
            }

            if (null != bonusAnimView) {
                bonusAnimView.setVisibility(View.VISIBLE);
                bonusAnimView.setText(text.CommonUtils2.newBuilderString("+ ").append(bonus).toString());

                AnimatorSet animatorSet = new AnimatorSet();
                // Floats 120 px up from the current Y over 1 s while shrinking to 70%.
                ObjectAnimator translateAnim = ObjectAnimator.ofFloat(bonusAnimView, "Y",
                        bonusAnimView.getY(), bonusAnimView.getY() - 120);
                ObjectAnimator sxAnim = ObjectAnimator.ofFloat(bonusAnimView, "scaleX", 1.0f, 0.7f);
                ObjectAnimator syAnim = ObjectAnimator.ofFloat(bonusAnimView, "scaleY", 1.0f, 0.7f);
                animatorSet.setDuration(1000);
                animatorSet.playTogether(translateAnim, sxAnim, syAnim);
                animatorSet.addListener(bonusFloatListener);
                animatorSet.start();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // noop
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // noop
        }
    };

    private Animator.AnimatorListener bonusFloatListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // noop
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // onSignDone is reached only through onAnimationEnd.
            if (null != bonusAnimView) {
                bonusAnimView.setVisibility(View.GONE);
            }

            if (null != listener) {
                listener.onSignDone(bonus);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // noop
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // noop
        }
    };

    public void setListener(SignListener listener) {
        this.listener = listener;
    }

    public boolean isSigned() {
        return signed;
    }
}
