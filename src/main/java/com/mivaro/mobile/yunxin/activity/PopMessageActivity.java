package com.mivaro.mobile.yunxin.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.OrderCardInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 气泡消息
 * 
 */
public class PopMessageActivity extends SuningBaseActivity {
    protected static final String TAG = "PopMessageActivity";
    /** 气泡弹框中的透明可点击的 线性布局*/
    private LinearLayout mPopLinearLayout;
    private LinearLayout mPopMessageLayout;
    private TextView mPopMessageTitle;
    private TextView mPopMessageContent;
    private ImageView mPopMessageHeader;
    private String msgType;
    private String msgContent;
    private HashMap channelInfoMap;
    float startX = 0;
    float startY = 0;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                finishActivity();
            }
      }
    };

    private void finishActivity(){
        finish();
    }


    /**
     * Returns null for empty input or unparsable JSON. Keys missing from valid JSON come back as
     * empty strings from optString, so a non-null result can still have blank fields.
     */
    public static OrderCardInfoEntity getOrderCardInfo(String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo)) {
            return null;
        }
        try {
            OrderCardInfoEntity orderCardInfo = new OrderCardInfoEntity();
            JSONObject jsonObj = new JSONObject(jsonInfo);
            orderCardInfo.setOrderImageUrl(jsonObj.optString("orderImageUrl"));
            orderCardInfo.setOrderNo(jsonObj.optString("orderNo"));
            orderCardInfo.setOrderPrice((jsonObj.optString("orderPrice")));
            orderCardInfo.setOrderDate(jsonObj.optString("orderDate"));
            orderCardInfo.setQuantity(jsonObj.optString("quantity"));
            orderCardInfo.setVendorCode(jsonObj.optString("vendorCode"));
            orderCardInfo.setOmsOrderId(jsonObj.optString("omsOrderId"));
            return orderCardInfo;
        } catch (Exception ex) {
            SuningLog.i(TAG, "#fun:getOrderCardInfo:ex=" + ex);
        }

        return null;
    }

    /**
     * 获取提醒消息
     */
    private String getReminderText(String jsonInfo) {
        // This checks the msgContent field, not the jsonInfo argument; the only caller passes
        // msgContent, so both are the same value there.
        if (TextUtils.isEmpty(msgContent)) {
            return "";
        }
        try {

            JSONObject jsonObj = new JSONObject(jsonInfo);
            String productName = jsonObj.optString("cmmdtyName");
            if (TextUtils.isEmpty(productName)) {
                productName = "";
            } else if (productName.length() > 9) {
                productName = productName.substring(0, 9) + "...";
            }
            String invitationType = jsonObj.optString("invitationType");
            // The invitation type is compared case-insensitively. Any other type, including a
            // missing one, gets the generic notice text.
            if ("001".equalsIgnoreCase(invitationType)) {
                return "[" + productName + "商品很畅销哦,赶快下单吧]";

            } else if ("002".equalsIgnoreCase(invitationType)) {
                return "[亲，您的订单" + productName + "还未支付哦]";

            } else {
                return "您收到了一条消息";
            }
        } catch (Exception e) {
            SuningLog.i(TAG, "#fun:getReminderName:ex=" + e);
        }
        return "";
    }
    /**
     * 将最后一个 [xxx] 或 [xxx_yyy] 标记的方括号替换为空格
     *
     */
    public static String getRequestEvaluateDisplayContent(String msgContent) {
        String displayContent = msgContent;
        if (TextUtils.isEmpty(displayContent)) {
            return displayContent;
        }
        // Matches a bracketed word of Latin letters or CJK ideographs, with an optional "_word"
        // suffix, such as [好评] or [abc_好评]. Digits and spaces inside the brackets prevent a match.
        final String chex = "\\[([a-zA-Z\u4e00-\u9fa5]{1,})(_[a-zA-Z\u4e00-\u9fa5]{1,})?\\]";

        try {
            Pattern pt = Pattern.compile(chex);
            Matcher matcher = pt.matcher(displayContent);
            if (matcher == null) {
                return displayContent;
            }
            String ct = "";
            int ts = 0;
            int te = 0;
            // Only the position of the last match is kept. Earlier bracketed words stay unchanged.
            while (matcher.find()) {
                ct = matcher.group();
                ts = matcher.start();
                te = matcher.end();
            }
            if (!TextUtils.isEmpty(ct) && ts >= 0 && te >= 0) {
                // Each bracket is replaced by a single space, so the length stays the same. For
                // example, "a[好评]b" becomes "a 好评 b".
                displayContent = new StringBuffer(displayContent).replace(ts, (ts + 1), " ").replace((te - 1), te, " ").toString();
            }
        } catch (Exception e) {
        }

        return displayContent;
    }
    private boolean isLegalMsg(String msgType){
         // These types show a fixed label instead of the message body, so they are allowed to
         // arrive with empty content.
         if("101".equals(msgType) || "121".equals(msgType) || "122".equals(msgType)){
             return true;
         }
        return false;
    }
    private boolean isOrderCard(){
        // Order-card types stay on screen for 5000 ms instead of 3000 ms.
        if("306".equals(msgType) || "308".equals(msgType)
                || "309".equals(msgType)){
            return true;
        }else{
            return false;
        }
    }

    @TargetApi(21)
    private void setStatusBarColor(Activity activity, int statusColor) {
        try {
            Window window = activity.getWindow();;
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(statusColor);
            //设置系统状态栏处于可见状态
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            //让 view 不根据 system window 来调整自己的布局
            ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
            // Only the first child of the content view stops fitting system windows. If there is
            // no child, the insets are left alone.
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
                ViewCompat.requestApplyInsets(mChildView);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void finish() {
        finish(true);
        try {
            // The exit animation is set after finishing. If it cannot be applied, the activity
            // still finishes and the failure is only logged.
            mProxyActivity.overridePendingTransition(0, yunxinAnimHideOut);
        } catch (Exception ex) {
            SuningLog.d(TAG, "#fun_finish ex=" + ex.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen lets the popup cover the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pop_message);
        mPopLinearLayout = (LinearLayout) findViewById(R.id.pop_message_linear_layout);
        // Tapping the transparent area around the bubble dismisses the popup without opening the
        // chat.
        mPopLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        mPopMessageLayout = (LinearLayout) findViewById(R.id.pop_message_layout);
        mPopMessageLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endX = event.getX();
                        float endY = event.getY();
                        // The distances are in pixels, relative to the bubble view.
                        float Xcha = Math.abs(endX - startX);
                        float Ycha = Math.abs(endY - startY);
                        // The popup always closes on release, whether or not the chat is opened.
                        finishActivity();
                        // The chat opens when the horizontal and vertical travel differ by less
                        // than 50 pixels. A tap (0 and 0) or a diagonal drag (100 and 100) opens
                        // it. A mostly vertical drag (10 and 120) only dismisses.
                        if (Math.abs(Ycha - Xcha) < 50) {
                            Intent intent = new Intent(that, PopChatActivity.class);
                            intent.putExtra("fromNotice", false);
                            intent.putExtra("map", channelInfoMap);
                            intent.putExtra("comeFrompage", "default");
                            startPluginActivity(intent, true);
                        }
                        break;
                }
                // Consuming every event stops the touch from reaching the outer layout's click
                // listener.
                return true;
            }
        });
        mPopMessageTitle = (TextView) findViewById(R.id.pop_message_title);
        mPopMessageContent = (TextView) findViewById(R.id.pop_message_content);
        mPopMessageHeader = (ImageView) findViewById(R.id.pop_message_header_img);
        Intent intent = getIntent();
        if (intent != null) {
            channelInfoMap = (HashMap) intent.getSerializableExtra("channelInfoMap");
            if(channelInfoMap != null) {
                String contentUrl = "";
                String contentName = "";
                if(channelInfoMap.get("contactUrl") != null){
                    contentUrl = channelInfoMap.get("contactUrl").toString();
                }
                if (channelInfoMap.get("contactName") != null) {
                    contentName = channelInfoMap.get("contactName").toString();
                }
                msgType = intent.getStringExtra("msgType");
                msgContent = intent.getStringExtra("msgContent");
                // The popup closes without showing anything if the avatar URL, name or type is
                // missing, or if the content is empty for a type that needs a body.
                if (TextUtils.isEmpty(contentUrl) || TextUtils.isEmpty(contentName)
                        || TextUtils.isEmpty(msgType) || (TextUtils.isEmpty(msgContent) && !isLegalMsg(msgType))) {
                    finishActivity();
                } else {
                    Meteor.with(this).loadImage(contentUrl, mPopMessageHeader, R.drawable.ic_conversation_default);
                    mPopMessageTitle.setText(contentName);
                    switch (msgType){
                        case "121":
                            mPopMessageContent.setText("[语音]");
                            break;
                        case "122":
                            mPopMessageContent.setText("[小视频]");
                            break;
                        case "101":
                            mPopMessageContent.setText("[图片]");
                            break;
                        case "131":
                            OrderCardInfoEntity orderCardInfoEntity = getOrderCardInfo(msgContent);
                            // If the order JSON cannot be parsed, the content view keeps its
                            // layout text.
                            if (orderCardInfoEntity != null) {
                                StringBuilder builder = new StringBuilder();
                                builder.append("订单编号：").append(orderCardInfoEntity.getOrderNo()).append(" 订单金额：\u00a5").append(orderCardInfoEntity.getOrderPrice()).append(" 订单时间：").append(orderCardInfoEntity.getOrderDate());
                                mPopMessageContent.setText(builder.toString());
                            }
                            break;
                        case "100":
                            mPopMessageContent.setText((msgContent));
                            break;
                        case "308":
                            mPopMessageContent.setText(msgContent);
                            break;
                        case "500":
                            mPopMessageContent.setText("[商家延迟发货申请]");
                            break;
                        case "306":
                            mPopMessageContent.setText("[亲,请您确认订单信息]");
                            break;
                        case "102": // 请求评价
                            mPopMessageContent.setText((getRequestEvaluateDisplayContent(msgContent)));
                            break;
                        case "136":
                            mPopMessageContent.setText("[语音文本消息]");
                            break;
                        case "319":
                            mPopMessageContent.setText("您收到了一条消息");
                            break;
                        case "309":
                            String content = getReminderText(msgContent);
                            mPopMessageContent.setText(content);
                            break;
                        case "317":
                            mPopMessageContent.setText("[评价提醒]");
                            break;
                        default:
                            mPopMessageContent.setText("您收到了一条消息");
                            break;
                    }
                }
            }else{
                finishActivity();
            }
        } else {
            finishActivity();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(null);
    }
    @Override
    public void onPause() {
        super.onPause();
        // The pending auto-close is dropped and the popup closes immediately, so it never stays
        // behind another screen.
        mHandler.removeMessages(0);
        finishActivity();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The delayed message 0 closes the popup after the display time. The timer restarts on
        // every resume.
        YunxinChatConfig.getInstance(this).setShowPopMessage(true);
        long showTime = 3000;
        if(isOrderCard()){
            showTime = 5000;
        }
        mHandler.sendEmptyMessageDelayed(0, showTime);
    }
    @Override
    public String getStatisticsTitle() {
        return "云信消息中心/消息下沉/聊天半弹窗";
    }
}
