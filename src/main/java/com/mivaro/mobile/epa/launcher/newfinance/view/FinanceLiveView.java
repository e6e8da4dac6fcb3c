package com.mivaro.mobile.epa.launcher.newfinance.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.common.DeepLinkBuilder;
import com.mivaro.mobile.epa.launcher.common.ItemClickListener;
import com.mivaro.mobile.epa.launcher.common.model.FloorItemTag;
import com.mivaro.mobile.epa.launcher.common.model.LiveInfo;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.riskinfomodule.utils.TrackHelper;
import com.mivaro.mobile.epa.utils.DateUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class FinanceLiveView extends LinearLayout {

    private Context context;

    private TextView floorTitleView; // 楼层标题

    private TextView floorMoreView; // 楼层“更多”

    private LinearLayout horizontalLayout; // 楼层内容容器

    private ImageView photoView; // 照片

    private TextView liveTitleView; // 标题

    private TextView liveDescView; // 标题下方信息

    private View liveButton; // 直播按钮

    private ImageView statusIconView; // 直播状态图标

    private TextView statusNameView; // 直播状态文字描述

    private TextView countdownView; // 倒计时

    private ItemClickListener itemClickListener;

    private LiveHandler handler;

    private long startTimestamp;

    private long totalSeconds;

    private long remainingSeconds;

    private LiveInfo liveInfo;

    private boolean exposed = false;

    public FinanceLiveView(Context context) {
        super(context);
        initView(context);
    }
    public FinanceLiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public FinanceLiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setCountdownTypeface(Typeface typeface) {
        if (typeface == null || countdownView == null) {
            return;
        }
        try {
            countdownView.setTypeface(typeface);
        } catch (Exception e) {}
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context);
        View view = (View) inflate(context, R.layout.layout_finance_common_floor, this);
        floorTitleView = (TextView) view.findViewById(R.id.finance_floor_title);
        floorMoreView = (TextView) view.findViewById(R.id.finance_floor_more);
        horizontalLayout = (LinearLayout) view.findViewById(R.id.finance_floor_horizontal);
        horizontalLayout.setOrientation(LinearLayout.VERTICAL);

        View infoView = LinearLayout.inflate(context, R.layout.layout_finance_live, horizontalLayout);
        photoView = (ImageView) infoView.findViewById(R.id.finance_live_photo);
        liveTitleView = (TextView) infoView.findViewById(R.id.finance_live_title);
        liveDescView = (TextView) infoView.findViewById(R.id.finance_live_desc);
        liveButton = infoView.findViewById(R.id.finance_live_btn);
        statusIconView = (ImageView) infoView.findViewById(R.id.finance_live_status_icon);
        statusNameView = (TextView) infoView.findViewById(R.id.finance_live_status_name);
        countdownView = (TextView) infoView.findViewById(R.id.finance_live_countdown);

        handler = new LiveHandler(this);
    }

    public void bind(LiveInfo liveInfo) {
        if (liveInfo == null) {
            return;
        }
        this.liveInfo = liveInfo;

        this.floorTitleView.setVisibility(View.GONE);

        if (TextUtils.isEmpty(liveInfo.moreText) || TextUtils.isEmpty(liveInfo.moreLink)) {
            this.floorMoreView.setVisibility(View.GONE);
        } else {
            this.floorMoreView.setVisibility(View.VISIBLE);
            this.floorMoreView.setText(liveInfo.moreText);
            FloorItemTag tag = new FloorItemTag();
            tag.link = liveInfo.moreLink;
            // 埋点
            this.floorMoreView.setTag(R.id.home_blank, tag);
            this.floorMoreView.setOnClickListener(itemClickHandler);
        }
        if (!TextUtils.isEmpty(liveInfo.imageUrl)) {
            LoadImageSetBackground.loadLayoutBgByVolley(photoView, liveInfo.imageUrl);
        }
        this.liveTitleView.setText(liveInfo.title);
        this.liveDescView.setText(liveInfo.desc);

        String nowString = liveInfo.currentTime;
        String startString = liveInfo.startTime;
        String endString = liveInfo.endTime;
        if (!TextUtils.isEmpty(nowString) &&!TextUtils.isEmpty(startString) && !TextUtils.isEmpty(endString)) {
            stopCountdown();
            this.remainingSeconds = 0;
            this.startTimestamp = 0L;
            this.totalSeconds = 0;
            Calendar current = Calendar.getInstance();
            current.setTime(DateUtils.parseDate(nowString));
            Calendar start = Calendar.getInstance();
            start.setTime(DateUtils.parseDate(startString));
            Calendar end = Calendar.getInstance();
            end.setTime(DateUtils.parseDate(endString));
            if (current.before(start)) {
                this.liveButton.setEnabled(false);

                this.statusIconView.setVisibility(View.GONE);
                statusNameView.setText(TrackHelper.getString(R.string.finance_live_status_wait));

                this.countdownView.setVisibility(View.VISIBLE);
                long diffInMillis = start.getTimeInMillis() - current.getTimeInMillis();
                this.remainingSeconds = diffInMillis / 1000;
                this.startTimestamp = System.currentTimeMillis();
                this.totalSeconds = this.remainingSeconds;
                updateCountdownText(this.remainingSeconds);
                startCountdown();
            } else if (current.after(end)) {
                this.liveButton.setEnabled(true);

                this.statusIconView.setVisibility(View.VISIBLE);
                statusIconView.setBackgroundResource(R.drawable.finance_live_playback);
                statusNameView.setText(TrackHelper.getString(R.string.finance_live_status_playback));
                countdownView.setVisibility(View.GONE);
            } else {
                this.liveButton.setEnabled(true);

                this.statusIconView.setVisibility(View.VISIBLE);
                statusIconView.setBackgroundResource(R.drawable.finance_live_online);
                statusNameView.setText(TrackHelper.getString(R.string.finance_live_status_online));
                countdownView.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(liveInfo.link)) {
            FloorItemTag tag = new FloorItemTag();
            tag.resourceId = liveInfo.resourceId;
            tag.contentId = liveInfo.contentId;
            tag.link = DeepLinkBuilder.getInstance().buildUrl(liveInfo.link, "index-live", tag.resourceId);
            // 埋点
            horizontalLayout.setTag(R.id.home_blank, tag);
            horizontalLayout.setOnClickListener(itemClickHandler);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    private void updateCountdownText(long seconds) {
        long hours = seconds / 60 / 60;
        long restSeconds = seconds - 3600 * hours;
        long minutes = restSeconds / 60;
        String countdownTxt = "" + hours + "" + TrackHelper.formatTimeUnit(minutes) + ":" + TrackHelper.formatTimeUnit(restSeconds - 60 * minutes);
        this.countdownView.setText(countdownTxt);
    }

    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            remainingSeconds--;
            if (remainingSeconds > 0) {
                handler.removeMessages(1001);
                handler.sendEmptyMessage(1001);
                handler.postDelayed(this, 1000);
            } else {
                handler.removeMessages(1001);
                handler.sendEmptyMessage(1002);
            }
        }
    };

    public void startCountdown() {
        if (remainingSeconds <= 0) {
            return;
        }
        handler.removeCallbacks(countdownTask);
        handler.removeMessages(1001);
        handler.postDelayed(countdownTask, 1000);
    }

    public void stopCountdown() {
        handler.removeCallbacks(countdownTask);
        handler.removeMessages(1001);
    }

    public void restoreCountdown() {
        if (totalSeconds <= 0 || remainingSeconds <= 0 || startTimestamp <= 0) {
            return;
        }
        long diffInSeconds = (System.currentTimeMillis() - startTimestamp) / 1000;
        if (diffInSeconds <= 0) {
            return;
        }
        remainingSeconds = totalSeconds - diffInSeconds;
        if (remainingSeconds > 0) {
            updateCountdownText(remainingSeconds);
            startCountdown();
        } else {
            handler.removeMessages(1001);
            handler.sendEmptyMessage(1002);
        }
    }

    class LiveHandler extends Handler {

        LiveHandler(FinanceLiveView pageTitle) {
            WeakReference<FinanceLiveView> weakReference = new WeakReference<>(pageTitle);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001: // 倒计时
                    updateCountdownText(remainingSeconds);
                    break;
                case 1002: // 倒计时结束
                    liveButton.setEnabled(true);
                    statusIconView.setVisibility(View.VISIBLE);
                    statusIconView.setBackgroundResource(R.drawable.finance_live_online);
                    statusNameView.setText(TrackHelper.getString(R.string.finance_live_status_online));
                    countdownView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private OnClickListener itemClickHandler = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == null || view.getTag(R.id.home_blank) == null || !(view.getTag(R.id.home_blank) instanceof FloorItemTag)) {
                return;
            }
            FloorItemTag tag = (FloorItemTag) view.getTag(R.id.home_blank);
            String deeplink = tag.link;

            TrackHelper.trackClick("", "index-live", "index-live", null, tag.contentId, null, null, tag.resourceId);

            if (itemClickListener != null) {
                itemClickListener.onItemClick(deeplink);
            }
        }
    };

    /**
     * 重置曝光
     */
    public void resetExposure() {
        exposed = false;
    }

    /**
     * 曝光埋点
     * @param scrollTop 相对于顶部的滑动距离
     * @param screenHeight 屏幕高度
     */
    public void checkExposure(int scrollTop, int screenHeight) {
        int exposureTop = (int) getTop();
        if (!exposed) {
            if (screenHeight > exposureTop - scrollTop) {
                exposed = true;
                String elementId = "";
                if (liveInfo != null) {
                    elementId = liveInfo.contentId;
                }
                String resId = "";
                if (liveInfo != null) {
                    resId = liveInfo.resourceId;
                }
                TrackHelper.trackExposure("", "index-live", "index-live", null, elementId, null, null, resId, null);
            }
        }
    }

}
