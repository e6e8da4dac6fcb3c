package com.altevan.bank.impl.busi;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.altevan.FHCallBack;
import com.altevan.FHClient;
import com.altevan.bank.FHBank;
import com.altevan.bank.FHBankBusi;
import com.altevan.bank.FHBankCallBack;
import com.altevan.bank.MResource;
import com.altevan.bank.impl.AudioPlayer;
import com.altevan.bank.impl.BaseFragment;
import com.altevan.bank.impl.CallState;
import com.altevan.bank.utils.StringUtil;
import com.altevan.bank.utils.SystemUtil;
import com.altevan.bean.FHContents;
import com.altevan.bean.GsonUtil;
import com.altevan.bean.UiEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Fragment shown while a call is placed. It handles login, dialing, ring audio and the switch to
 * the in-call fragment once the remote side confirms.
 */
public class CallFragment extends BaseFragment {

    private RelativeLayout rootLayout;
    private String extData;
    private String succType = "0";
    boolean isVideo = false;
    private int chatMode = 3;
    private String params = "";
    /**
     * Static, so CallSwitch can set it for any instance. Zero means no container was set, and
     * onConnected then stops before starting the call view.
     */
    private static int containerId;
    private boolean connected = false;

    private boolean callAccepted = false;

    private static View overlayView;

    private String remoteInfo = "";

    private static String path = "";

    private static FHBankCallBack callBack2;


    /**
     * When not logged in, the call is placed from the login callback instead. The ring asset plays
     * only when a path was set.
     */
    private void startCall() {
        if (CallState.isLoggedIn()) {
            placeCall(chatMode, params, extData);
        } else {
            loginThenCall(chatMode, params);
        }
        if (!StringUtil.isEmpty(path)) {
            AudioPlayer.getInstance().playAsset(path, activity);
        }
    }


    private void quitCall() {
        connected = false;
        // A succType of "2" selects quit instead of leave. Each uptCallType event overwrites it,
        // and a refusal clears it.
        if (succType.equals("2")) {
            FHBankBusi.getInstance().quit("" + CallState.getUserId());
        } else {
            FHBankBusi.getInstance().leave(CallState.getUserId());
        }
        SystemUtil.setIsmetting(false);
        AudioPlayer.getInstance().stop();
        // Cleared so that a later quit without a new call type goes through leave.
        succType = "";
        CommonUtils2.postUiEvent("", true, "onQuit", EventBus.getDefault());
    }

    private void listenBackKey() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acting only on ACTION_UP reports BACK once per press. Returning true keeps the
                // activity from also handling it.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        notifyCallEvent("BACK", "");
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        rootLayout = (RelativeLayout) rootView.findViewById(MResource.getIdByName(activity, "id", "rl_fh_call"));
        // The empty listener makes the root consume taps so they don't reach views beneath the
        // fragment.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // A view already in this layout is removed before it is added again. Adding it last also
        // places it on top.
        if (overlayView != null) {
            rootLayout.removeView(overlayView);
            rootLayout.addView(overlayView);
        }
    }

    @Override
    protected void initData() {
        params = getArguments().getString("fhparams");
        extData = getArguments().getString("fhextData");
        chatMode = getArguments().getInt("chatmode");
        // Mode 3 is treated as video and every other mode as audio.
        if (chatMode == 3) {
            isVideo = true;
        } else {
            isVideo = false;
        }
        notifyCallEvent("-1", "正在为您连线柜员，请耐心等待...");
        // A non-empty accoutType calls getWaterStain first. Otherwise initCall is posted at once,
        // and the same happens when params is not JSON or lacks the key.
        try {
            JSONObject jsonObject = new JSONObject(params);
            if (!StringUtil.isEmpty(jsonObject.getString("accoutType"))) {
                FHBankBusi.getInstance().getWaterStain(jsonObject.getString("accoutType"));
            } else {
                EventBus.getDefault().post(new UiEvent("", true, "initCall"));
            }
        } catch (JSONException e) {
            CommonUtils2.postUiEvent("", true, "initCall", EventBus.getDefault());
        }


    }

    @Override
    public void mainEvent(UiEvent event) {
        super.mainEvent(event);
        if (event == null) {
            return;
        }
        // Only these five event types are handled here.
        if (event.getType().equals("uptCallType") || event.getType().equals("quit") || event.getType().equals("notification") || event.getType().equals("backMetting") || event.getType().equals("initCall")) {
            if (event.getType().equals("initCall")) {
                startCall();
            }
            if (event.getType().equals("backMetting")) {
                // Returning to the meeting restarts the in-call fragment only if the remote side
                // confirmed earlier.
                if (callAccepted) {
                    connected = true;
                    FHBank.getInstance().startFragment(containerId, remoteInfo, isVideo);
                }
            }
            if (event.getType().equals("quit")) {
                quitCall();
            }
            if (event.getType().equals("notification")) {
                handleNotification(event);
            }
            if (event.getType().equals("uptCallType")) {
                handleCallType(event);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootLayout.removeAllViews();
        AudioPlayer.getInstance().stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        listenBackKey();
    }

    public static CallFragment newInstance(int chatmode, String params, String extData) {
        Bundle args = new Bundle();
        // Appending "" turns a null argument into the text "null", which then fails JSON parsing
        // in initData.
        args.putString("fhparams", params + "");
        args.putInt("chatmode", chatmode);
        args.putString("fhextData", extData + "");
        CallFragment fragment = new CallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onConnected(UiEvent event) {
        AudioPlayer.getInstance().stop();
        callAccepted = true;
        // The remote uid is the text after the first "#", e.g. "confirm#u1" gives "u1". With no
        // "#", indexOf returns -1 and the whole message is used.
        String uid = event.getMsg().substring(event.getMsg().indexOf("#") + 1);
        remoteInfo = uid;
        // These checks run after audio stops and remoteInfo is saved. If the start is skipped
        // here, a later backMetting can still open the call.
        if (containerId == 0) {
            return;
        }
        // Guards against a repeated confirm starting the in-call fragment twice.
        if (connected) {
            return;
        }
        if (StringUtil.isEmpty(uid)) {
            return;
        }
        connected = true;
        //通话接通提示
        notifyCallEvent("6", "已接通！");
        FHBank.getInstance().startFragment(containerId, uid, isVideo);
    }

    public static void setOverlayView(View view) {
        overlayView = view;
    }

    public static void setCallBack(FHBankCallBack callback) {
        callBack2 = callback;
    }

    @Override
    protected int getLayoutId() {
        return MResource.getIdByName(activity, "layout", "fh_fragment_call");
    }

    private void handleNotification(UiEvent event) {
        // "confirm" means the call was answered and "refused" means the other side is busy. Any
        // other message is ignored.
        if (event.getMsg().startsWith("confirm")) {
            onConnected(event);
        } else if (event.getMsg().startsWith("refused")) {
            succType = "";
            notifyCallEvent("5", "对方忙！");
        }
    }

    private void handleCallType(UiEvent event) {
        // The event object must be a CallInfo, otherwise the cast throws. A blank hintmsg leaves
        // succType unchanged and sends nothing.
        CallInfo callInfo = (CallInfo) event.getObj();
        if (callInfo != null) {
            if (!StringUtil.isEmpty(callInfo.getHintmsg())) {
                succType = callInfo.getSucctype();
                notifyCallEvent(callInfo.getSucctype(), callInfo.getHintmsg());
            }
        }
    }

    private void placeCall(int chatmode, String params, String extData) {
        FHBankBusi.getInstance().call(CallState.getUserId(), chatmode, params, extData, new FHBankCallBack() {
            @Override
            public void onEvent(int state, String msg) {
                // Failure goes to callBack as onError, not through callBack2.
                if (state == FHBankCallBack.FH_VIDEO_SUCCESS) {
                    CallInfo info = GsonUtil.fromJson(msg, CallInfo.class);
                    if (info != null) {
                        EventBus.getDefault().post(new UiEvent(info, true, "uptCallType"));
                    }
                } else {
                    callBack.onCallEvent("onError", FHContents.FH_LIVE_INTERNET_ABNORMAL);
                }
            }
        });
    }

    public static void setPath(String mpath) {
        path = mpath;
    }

    public static void setContainerId(int container) {
        containerId = container;
    }

    private void notifyCallEvent(String state, String msg) {
        if (callBack2 != null) {
            // Appending "" passes "null" instead of null to the callback.
            callBack2.onCallEvent(state, msg + "");
        }
    }

    private void loginThenCall(int chatmode, String params) {
        // On success the login flag is set so later calls skip login. The extData field is read
        // here because it is not passed in.
        FHClient.getInstance().loginClient(CallState.getCallState(), CallState.getUserId(), "accesstoken", new FHCallBack() {
            @Override
            public void onEvent(int state, String msg) {
                if (state == FHCallBack.FH_VIDEO_SUCCESS) {
                    CallState.setLoggedIn(true);
                    placeCall(chatmode, params, extData);
                } else {
                    callBack.onCallEvent("onError", "客户端无响应，请稍后重试！");
                }
            }
        });
    }
}
