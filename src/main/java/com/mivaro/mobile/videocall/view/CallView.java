package com.mivaro.mobile.videocall.view;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.altevan.bank.FHBank;
import com.altevan.bank.utils.StringUtil;
import com.altevan.bean.AnsEvent;
import com.altevan.bean.UiEvent;
import com.mivaro.mobile.bankui.R;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.ui.post.util.UiEventPoster;

public class CallView implements View.OnClickListener {

    // 根视图
    private RelativeLayout rootView;
    // 活动
    private Activity activity;
    // 状态文本
    private TextView msgText;
    // 退出按钮
    private ImageView callQuitButton;
    // 等待超时标记
    private String dis = "";
    // 单例持有
    private static CallView instance;

    /**
     * 异步事件处理
     *
     * @param ansEvent 响应事件
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void ansEvent(AnsEvent ansEvent) {
        if (ansEvent == null) {
            return;
        }
        String type = ansEvent.getType();
        // Runs on an EventBus background thread, so the 40-second sleep does not block the UI.
        if (type.equals("upt_hint")) {
            // 等待超时
            SystemClock.sleep(40000);
            // The timeout fires only if dis still equals the token this wait began with; a later
            // "-1", "6" or hang-up changes dis and cancels it.
            if (!StringUtil.isEmpty(this.dis) && ansEvent.getMsg().equals(this.dis)) {
                // Reposts as a UiEvent of type "upt_hint", which mainEvent handles on the main
                // thread.
                EventBus.getDefault().post(new UiEvent(ansEvent.getMsg(), true, ansEvent.getType()));
            }
        }
    }

    /**
     * 主线程事件处理
     *
     * @param uiEvent 界面事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(UiEvent uiEvent) {
        if (uiEvent == null) {
            return;
        }
        switch (uiEvent.getType()) {
            case "0":
            case "1":
            case "2":
            case "4":
                this.msgText.setText(uiEvent.getMsg());
                break;
            case "-1":
                this.msgText.setText(uiEvent.getMsg());
                // 开启超时检测
                this.dis = "" + new Date().getTime();
                // Starts a wait in ansEvent that carries this token.
                EventBus.getDefault().post(new AnsEvent(this.dis, "upt_hint"));
                break;
            case "upt_hint":
                // 触发退出按钮
                this.callQuitButton.callOnClick();
                // Reposts the same token, so while dis is unchanged the prompt comes back every 40
                // seconds.
                EventBus.getDefault().post(new AnsEvent(uiEvent.getMsg(), uiEvent.getType()));
                break;
            case "5":
                // 提示柜员忙碌
                Toast.makeText(this.activity, uiEvent.getMsg(), Toast.LENGTH_SHORT).show();
                this.msgText.setText("柜员忙碌中，请稍后再发起会话！");
                break;
            case "6":
                this.msgText.setText(uiEvent.getMsg());
                this.dis = "";
                break;
            case "onError":
                // 错误提示
                SharedHintView.getInstance().showMessage(uiEvent.getMsg());
                break;
            case "BACK":
                // 返回时确认是否挂断
                SharedHintView.getInstance().show("是否挂断本次呼叫？", "挂断", "再等等", new SharedHintView.HintListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                        // 通知用户离开
                        VideoCallbackDispatcher.getInstance().dispatchVideoEvent("onUserLeave", "");
                        // Clearing dis makes any pending timeout mismatch, so it never fires.
                        dis = "";
                        FHBank.getInstance().quit();
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_call_quit) {
            // 呼叫退出
            SharedHintView.getInstance().show("是否挂断本次呼叫？", "挂断", "再等等", new SharedHintView.HintListener() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                    // 通知用户离开
                    VideoCallbackDispatcher.getInstance().dispatchVideoEvent("onUserLeave", "");
                    dis = "";
                    FHBank.getInstance().quit();
                }
            });
        }
    }

    /**
     * 获取唯一实例
     *
     * @return CallView
     */
    public static CallView getInstance() {
        if (instance == null) {
            instance = new CallView();
        }
        return instance;
    }

    /**
     * 发送事件
     *
     * @param act 动作
     * @param str 消息
     */
    public void sendMessage(String act, String str) {
        // Posts through UiEventPoster, so the message comes back to mainEvent with act as its
        // type.
        UiEventPoster.post(str, true, act, EventBus.getDefault());
    }

    /**
     * 加载布局
     */
    public View inflateView(Activity activity) {
        this.activity = activity;
        // The layout is inflated only once; later calls reuse it and only replace the activity
        // field.
        if (this.rootView == null) {
            this.rootView = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.layout_fh_call, null, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.rootView.setLayoutParams(layoutParams);
            // 绑定公用控件
            SharedHintView.getInstance().bindViews(this.activity, this.rootView);
            // 呼叫文案
            RelativeLayout relativeLayout = this.rootView.findViewById(R.id.rl_call);
            this.msgText = this.rootView.findViewById(R.id.tv_call_type);
            this.callQuitButton = this.rootView.findViewById(R.id.iv_call_quit);
            this.callQuitButton.setOnClickListener(this);
        }
        // EventBus throws if the same subscriber registers twice, so this checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return this.rootView;
    }
}
