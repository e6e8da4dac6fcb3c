package com.mivaro.mobile.yunxin.popup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.NewsListActivity;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

public class PopOnlineBannerReminderActivity extends SuningBaseActivity {
    protected static final String TAG = "PopOnlineBannerReminderActivity";
    private String msgContent, mPointId, mTargetUrl;
    private TextView mPopMessageTitle, mPopMessageContent;
    private LinearLayout mPopMessageLayout, mPopLinearLayout;
    private ImageView mPopIv;
    private RelativeLayout mHotRL;
    private int tierStayTime = 0;

    private void finishActivity() {
        finish();
    }

    @Override
    public void finish() {
        // finish(true) runs before the exit animation; a failure to set the animation is only
        // logged.
        finish(true);
        try {
            mProxyActivity.overridePendingTransition(0, yunxinAnimHideOut);
        } catch (Exception ex) {
            SuningLog.d(TAG, "#fun_finish ex=" + ex.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_online_banner_reminder);

        mPopLinearLayout = (LinearLayout) findViewById(R.id.pop_message_linear_layout);
        mPopLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        mPopMessageLayout = (LinearLayout) findViewById(R.id.pop_message_layout);
        mPopMessageLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // startX and startY keep the ACTION_DOWN position for the check on ACTION_UP.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endX = event.getX();
                        float endY = event.getY();
                        float distanceX = Math.abs(endX - startX);
                        float distanceY = Math.abs(endY - startY);
                        // Any touch release closes the popup. The message list opens only when the
                        // gap between vertical and horizontal travel is under px2dip(214). For
                        // example, at density 2 the limit is 107, so dx 10 with dy 5 counts as a
                        // tap, while a 200 px horizontal swipe does not.
                        finishActivity();
                        float clickAccuracy = distanceY - distanceX;
                        if (Math.abs(clickAccuracy) < DimenUtils.px2dip(PopOnlineBannerReminderActivity.this, 214)) {
                            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$tierid$@$targeturl",
                                    "14300$@$52tb046$@$1$@$" + mPointId + "$@$" + mTargetUrl);
                            // Reusing the launching intent passes all its extras, such as href and
                            // userData, on to NewsListActivity.
                            Intent reMessageActivity = getIntent();
                            reMessageActivity.setClass(PopOnlineBannerReminderActivity.this, NewsListActivity.class);
                            startActivity(reMessageActivity);
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes every touch here, so the outer layout's click listener
                // does not fire for touches on the message.
                return true;
            }
        });
        mPopMessageTitle = (TextView) findViewById(R.id.pop_message_title);
        mPopMessageContent = (TextView) findViewById(R.id.pop_message_content);
        mPopIv = (ImageView) findViewById(R.id.img_IV);
        mHotRL = (RelativeLayout) findViewById(R.id.hot_bg);
        Intent curIntent = getIntent();
        if (curIntent != null) {
            msgContent = curIntent.getStringExtra("msgContent");
            mPopMessageTitle.setText(curIntent.getStringExtra("msgTitle"));
            mPopMessageContent.setText(msgContent);
            mPointId = curIntent.getStringExtra("pointId");
            mTargetUrl = curIntent.getStringExtra("targeturl");
            tierStayTime = curIntent.getIntExtra("tierStayTime", 0);
            if (!TextUtils.isEmpty(curIntent.getStringExtra("msgImage"))){
                ViewUtils.setViewVisibility(mPopIv, View.VISIBLE);
                Meteor.with(this)
                        .loadImage(curIntent.getStringExtra("msgImage"), mPopIv, R.drawable.default_notice_background_small);
            }else {
                ViewUtils.setViewVisibility(mPopIv, View.GONE);
            }
            Meteor.with(this)
                    .loadImage(curIntent.getStringExtra("tierPromotionStyle"),mHotRL, R.drawable.bg_pop_message_header);
        } else {
            // With no intent the popup closes, but the exposure event below is still sent, with
            // null point id and url.
            finishActivity();
        }
        YunXinDepend.getInstance().setCustomEvent("exposure", "pageid$@$modid$@$eleid$@$tierid$@$targeturl", "14300$@$52tb046$@$1$@$" + mPointId + "$@$" + mTargetUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen cancels the auto-close and dismisses the popup at once.
        mHandler.removeMessages(0);
        finishActivity();
    }

    float startX = 0;
    float startY = 0;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    finishActivity();
                    break;
            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // Auto-closes after tierStayTime seconds, or 5 s when it is 0 or absent; for example, 8
        // gives 8000 ms. It is rescheduled on every resume.
        mHandler.sendEmptyMessageDelayed(0, tierStayTime == 0? 5 * 1000 : tierStayTime * 1000);
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息中心/消息下沉/聊天半弹窗";
    }
}
