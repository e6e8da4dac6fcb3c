package com.mivaro.mobile.yunxin.ui.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseOpenHelper;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchContants;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.ui.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.runnable.ChatTransferRunnable;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.view.common.LoadingView;
import com.mivaro.mobile.yunxin.ui.view.dialog.AddNickNameDialog;
import com.mivaro.mobile.yunxin.ui.view.dialog.ChatMessageDialog;
import com.mivaro.mobile.yunxin.ui.view.dialog.ListItemsDialog;
import com.mivaro.mobile.yunxin.ui.view.dialog.YXNetWorkNoticeDialog;
import com.mivaro.mobile.yunxin.ui.view.message.SuningYXDLBaseActivity;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.HashMap;

/**
 * 普通activity继承此类
 */
public class SuningBaseActivity extends SuningYXDLBaseActivity {

    private static final String TAG = "SuningBaseActivity";

    public static final String INTENT_ACTION_YUNXIN_LOGIN = "intent.action.suning.yunxin.login";

    /**
     * Guards so the overlay is added once and receivers are only unregistered after they were
     * registered.
     */
    private boolean isAddInnerLoadView = false;
    private boolean isLoginRegisted = false;
    private boolean isDestoryRegisted = false;
    private boolean isMyResumed;// 用于标识activity处于resumed

    protected RelativeLayout mTitleLL;
    public View titleLayout;
    private View mLoadView;

    private TextView titleView;

    private BroadcastReceiver mLoginReciver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with no action are ignored.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            String action = intent.getAction();
            if (INTENT_ACTION_YUNXIN_LOGIN.equals(action)) {
                gotoLogin();
            }

        }

    };
    private BroadcastReceiver mBackReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            String action = intent.getAction();
            // Any page that registered the back receiver closes when this broadcast arrives.
            if ("intent.action.yunxin.activity.destory".equals(action)) {
                finish();
            }

        }

    };

    protected Activity mThat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SuningLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // Inflated here, before any content exists, so the display and hide methods can use it
        // even if setContentView(int, boolean) is never called.
        mLoadView = getLayoutInflater().inflate(R.layout.yxinnerloading, null);
        // 拦截加载视图上的触摸事件
        mLoadView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes every touch, so views under the visible overlay get no
                // input while loading is shown.
                return true;
            }
        });

        mThat = that;

        IntentFilter intentFilter = new IntentFilter(INTENT_ACTION_YUNXIN_LOGIN);
        // Registered on every create; isLoginRegisted lets onDestroy unregister only what was
        // registered.
        LocalBroadcastManager.getInstance(that).registerReceiver(mLoginReciver, intentFilter);
        isLoginRegisted = true;
    }

    @Override
    public void setContentView(int layoutResID, boolean isContainer) {
        if (isContainer) {
            setContentView(generateContentView(layoutResID));
        } else {
            setContentView(getLayoutInflater().inflate(layoutResID, null));
        }
        // The overlay must be added after the content, because addContentView stacks it above
        // whatever is already set; setContentView(View) alone does not add it.
        addInnerLoadView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    /**
     * Wraps the layout in the shared frame with a header. mTitleLL is only set on this path and
     * stays null when isContainer is false.
     */
    private View generateContentView(int layoutResId) {
        View contentView = getLayoutInflater().inflate(R.layout.yx_activity_main, null);
        FrameLayout contentContainer = (FrameLayout) contentView.findViewById(R.id.content_container);
        mTitleLL = (RelativeLayout) contentView.findViewById(R.id.base_view_header);
        getLayoutInflater().inflate(layoutResId, contentContainer);
        return contentView;
    }

    /**
     * Does nothing when the layout has no btn_back. With a null listener, the button runs
     * backRecycle() and then finishes.
     */
    public void setBackBtnOnClickListener(View.OnClickListener listener) {
        LinearLayout mBack = (LinearLayout) findViewById(R.id.btn_back);
        if (mBack != null) {
            mBack.setVisibility(View.VISIBLE);
            if (listener != null) {
                mBack.setOnClickListener(listener);
            } else {
                mBack.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        backRecycle();
                        finish();
                    }
                });
            }
        }
    }

    public void setPageTitle(CharSequence title) {
        titleView = (TextView) findViewById(R.id.title);
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    /**
     * The flag keeps the overlay from being added twice when setContentView is called more than
     * once. It starts GONE and covers the whole window.
     */
    protected synchronized void addInnerLoadView() {
        if (!isAddInnerLoadView) {
            RelativeLayout mLoadingViewLayout = new RelativeLayout(that);
            RelativeLayout.LayoutParams loadingViewParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            loadingViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mLoadingViewLayout.addView(mLoadView, loadingViewParams);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mLoadingViewLayout.setLayoutParams(containerParams);
            SuningLog.i(TAG, "addInnerLoadView");
            addContentView(mLoadingViewLayout, containerParams);
            mLoadView.setVisibility(View.GONE);
            isAddInnerLoadView = true;
        }
    }

    public synchronized void displayInnerLoadView() {
        displayInnerLoadView(null);
    }

    public synchronized void displayInnerLoadView(String str) {
        if (mLoadView == null) {
            SuningLog.i(TAG, "_fun#displayInnerLoadView: is null");
            return;
        }
        LoadingView loadingView = (LoadingView) mLoadView.findViewById(R.id.yx_view_loading);
        SuningLog.i(TAG, "_fun#displayInnerLoadView: is loadingView = " + loadingView);
        SuningLog.i(TAG, "_fun#displayInnerLoadView: is mLoadView.isShown() = " + mLoadView.isShown());
        if (!mLoadView.isShown()) {
            mLoadView.setVisibility(View.VISIBLE);
        }
        // A null or empty text shows the loader with its default text.
        if (TextUtils.isEmpty(str)) {
            loadingView.show();
        } else {
            loadingView.show(str);
        }
    }

    /**
     * The tag is only set for a non-empty value, so an earlier tag stays when this is called with
     * an empty one.
     */
    public synchronized void displayInnerLoadView(String str, String tag) {
        if (mLoadView == null) {
            SuningLog.i(TAG, "_fun#displayInnerLoadView: is null");
            return;
        }
        displayInnerLoadView(str);
        if (!TextUtils.isEmpty(tag)) {
            mLoadView.setTag(tag);
        }
    }

    /**
     * With text, the update is posted through the handler as a ChatTransferRunnable, and each call
     * replaces mr. With empty text the overlay is shown but nothing is posted.
     */
    public synchronized void displayInnerLoadView(String str, int type) {
        if (mLoadView == null) {
            SuningLog.i(TAG, "_fun#displayInnerLoadView: is null");
            return;
        }
        final LoadingView loadingView = (LoadingView) mLoadView.findViewById(R.id.yx_view_loading);
        if (!mLoadView.isShown()) {
            mLoadView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(str)) {
            mr = new ChatTransferRunnable(handler, loadingView, str, type);
            handler.post(mr);
        }

    }

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper and posted
     * runnables run there.
     */
    Handler handler = new Handler();
    ChatTransferRunnable mr;

    public synchronized void hideInnerLoadView() {
        if (mLoadView == null) {
            return;
        } else {
            mLoadView.setVisibility(View.GONE);
            if (null != mLoadView.getTag()) {
                // The tag is reset to an empty string, not null.
                mLoadView.setTag("");
            }
        }
    }

    @Override
    public boolean isLogin() {
        return YXUserService.getInstance().isLogin();
    }

    @Override
    public int startPluginActivity(Intent intent) {
        return super.startPluginActivity(intent);
    }

    /**
     * Request code -1 is used. The transition is applied after the start, and a failure there is
     * only logged.
     */
    public void startPluginActivityWithAnim(Intent intent) {
        startPluginActivityForResult(intent, -1, true);
        try {
            that.overridePendingTransition(yunxinAnimScaleBig, yunxinAnimHideOut);
        } catch (Exception e) {
            SuningLog.d(TAG, "#fun_startPluginActivityWithAnim ex=" + e.getMessage());
        }
    }

    public void displayChatAlertMessage(CharSequence message, CharSequence leftText,
                                        View.OnClickListener leftClickListener, CharSequence rightText,
                                        View.OnClickListener rightClickListener) {
        displayChatAlertMessage(message, leftText, leftClickListener, rightText, rightClickListener, true);
    }

    public void displayChatAlertMessage(CharSequence message, CharSequence leftText,
                                        View.OnClickListener leftClickListener, CharSequence rightText,
                                        View.OnClickListener rightClickListener, boolean isCancelable) {
        new ChatMessageDialog.Builder()
                .setMessage(message)
                .setLeftButton(leftText, leftClickListener)
                .setRightButton(rightText, rightClickListener)
                .setCancelable(isCancelable)
                .show(getFragmentManager());
    }

    public void displayChatAlertMessage(CharSequence title, CharSequence message,
                                        CharSequence leftText, View.OnClickListener leftClickListener,
                                        CharSequence rightText, View.OnClickListener rightClickListener) {
        displayChatAlertMessage(title, message, leftText, leftClickListener, rightText, rightClickListener, true);
    }

    /**
     * Variant with only a right button.
     */
    public void displayChatAlertMessage(CharSequence message, CharSequence rightText,
                                        View.OnClickListener rightClickListener, boolean isCancelable) {
        new ChatMessageDialog.Builder()
                .setMessage(message)
                .setRightButton(rightText, rightClickListener)
                .setCancelable(isCancelable)
                .show(getFragmentManager());
    }

    /**
     * The title variants use YXNetWorkNoticeDialog instead of ChatMessageDialog.
     */
    public void displayChatAlertMessage(CharSequence title, CharSequence message, CharSequence leftText,
                                        View.OnClickListener leftClickListener, CharSequence rightText,
                                        View.OnClickListener rightClickListener, boolean isCancelable) {
        new YXNetWorkNoticeDialog.Builder()
                .setTitle(title)
                .setMessage(message)
                .setLeftButton(leftText, leftClickListener)
                .setRightButton(rightText, rightClickListener)
                .setCancelable(isCancelable)
                .show(getFragmentManager());
    }

    public ListItemsDialog displayListOpDialog(String[] items, AdapterView.OnItemClickListener clickListener) {
        return new ListItemsDialog.Builder()
                .setOnItemClickListener(clickListener)
                .setItems(items)
                .show(getFragmentManager());
    }

    public AddNickNameDialog displayAddNickNameDialog(CharSequence message, CharSequence leftText,
                                                      AddNickNameDialog.OnAddNickNameClickListener leftClickListener,
                                                      CharSequence rightText,
                                                      AddNickNameDialog.OnAddNickNameClickListener rightClickListener) {
        return new AddNickNameDialog.Builder()
                .setMessage(message)
                .setLeftButton(leftText, leftClickListener)
                .setRightButton(rightText, rightClickListener)
                .show(getFragmentManager());
    }

    /**
     * Opt-in: the back receiver is only registered when this is called, and a subclass can return
     * null from getBackReceiver to skip it.
     */
    public void registerBackReceiver() {
        BroadcastReceiver receiver = getBackReceiver();
        if (receiver == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter("intent.action.yunxin.activity.destory");
        LocalBroadcastManager.getInstance(that).registerReceiver(receiver, intentFilter);
        isDestoryRegisted = true;
    }

    /**
     * Does nothing once the activity is finishing. A failed start is only logged.
     */
    public void startChatService() {
        if (that == null || that.isFinishing()) {
            return;
        }
        try {
            Intent intentChatService = new Intent();
            intentChatService.setPackage("com.mivaro.mobile.yunxin");
            intentChatService.setClassName(that, "com.mivaro.mobile.yunxin.groupchat.ChatService");
            // isForceConnect is a String extra and isStartFlag an int extra; the receiving side
            // has to read each one with the matching getter.
            intentChatService.putExtra("isForceConnect", "1");
            intentChatService.putExtra("isStartFlag", 1);
            that.startService(intentChatService);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#startChatService: has exception");
        }
    }

    /**
     * The login receiver is unregistered only if onCreate registered it. The back receiver is
     * unregistered only if registerBackReceiver ran and getBackReceiver still returns non-null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isMyResumed = false;
        if (mLoginReciver != null && that != null && isLoginRegisted) {
            LocalBroadcastManager.getInstance(that).unregisterReceiver(mLoginReciver);
        }
        BroadcastReceiver receiver = getBackReceiver();
        if (receiver == null) {
            return;
        }
        if (mBackReceiver != null && that != null && isDestoryRegisted) {
            LocalBroadcastManager.getInstance(that).unregisterReceiver(receiver);
        }

    }

    public BroadcastReceiver getBackReceiver() {
        return mBackReceiver;
    }

    /**
     * Pop-up messages are turned off while this page is in front and back on in onPause. After an
     * unknown-host failure, a running chat service gets a connect-failed event; if there is none,
     * the service is started.
     */
    @Override
    public void onResume() {
        super.onResume();
        SuningLog.i(TAG, "onResume");
        isMyResumed = true;
        YunxinChatConfig.getInstance(this).setShowPopMessage(false);
        if (YxSwitchContants.isUnknownHost) {
            if (YXBaseChatService.getInstance() != null) {
                EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_FAILED, "");
            } else {
                startChatService();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SuningLog.i(TAG, "onPause");
        isMyResumed = false;
        YunxinChatConfig.getInstance(this).setShowPopMessage(true);
    }

    /**
     * 获取个人信息
     */
    public void getUserInfo(final PluginUserInvokeListener listener) {
        SuningLog.i(TAG, "_fun#getUserInfo");
        if (listener == null) {
            SuningLog.w(TAG, "_fun#getUserInfo : listener is empty");
            return;
        }
        // The cached user is reused only when it is effective, has a customer number and did not
        // come from the local table; rows loaded by queryUserInfoByCustNum carry isLocal, so they
        // never satisfy this check and a fresh lookup is tried next time.
        if (YunxinChatConfig.getInstance(that).getUserInfo() != null
                && YunxinChatConfig.getInstance(that).getUserInfo().isEffective()
                && !YunxinChatConfig.getInstance(that).getUserInfo().isLocal
                && !TextUtils.isEmpty(YunxinChatConfig.getInstance(that).getUserInfo().custNum)) {
            listener.sucess(YunxinChatConfig.getInstance(that).getUserInfo());
            return;
        }
        HashMap<String, String> userInfo = YXUserService.getInstance().getUserInfo();
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.get("user_id"))) {
                SuningLog.i(TAG, "_fun#queryUserInfo : get preferences cust num");
                // A map without user_id is filled from YXUserService.getUserId(), so the cached
                // YXUserInfo always gets a user id when the service has one.
                userInfo.put("user_id", YXUserService.getInstance().getUserId());
            }
            final YXUserInfo yxUserInfo = new YXUserInfo();
            yxUserInfo.copyFromMapUserInfo(userInfo);
            SuningLog.i(TAG, "_fun#getUserInfo : userInfo is " + userInfo);
            SuningLog.i(TAG, "_fun#getUserInfo : yxUserInfo is " + yxUserInfo);
            YunxinChatConfig.getInstance(that).setUserInfo(yxUserInfo);
            listener.sucess(yxUserInfo);
        } else {
            // With no user map, a logged-in user gets a remote query; otherwise the local user
            // table is the only source, and a miss there ends in listener.fail().
            if (YXUserService.getInstance().isLogin()) {
                queryUserInfo(listener);
            } else {
                SuningLog.w(TAG, "_fun#getUserInfo : get user info failed with unLogin");
                YXUserInfo userInfom = getUserInfoFromLocalByCustNum();
                notifyUserInfoWhenQueryFailed(listener, userInfom);
            }
        }
    }

    private void queryUserInfo(final PluginUserInvokeListener listener) {
        SuningLog.i(TAG, "_fun#queryUserInfo");
        YXUserService.getInstance().queryUserInfo(new YXUserService.GetUserInfoResultListener() {

            @Override
            public void onFailed(int code, String s) {
                SuningLog.w(TAG, "_fun#queryUserInfo : failed , s = " + s);
                YXUserInfo userInfom = getUserInfoFromLocalByCustNum();
                notifyUserInfoWhenQueryFailed(listener, userInfom);
            }

            @Override
            public void onSuccess(HashMap<String, String> hashMap) {
                SuningLog.i(TAG, "_fun#queryUserInfo : success,user info = " + hashMap);
                if (hashMap != null) {
                    if (TextUtils.isEmpty(hashMap.get("user_id"))) {
                        SuningLog.i(TAG, "_fun#queryUserInfo : get preferences cust num");
                        hashMap.put("user_id", YXUserService.getInstance().getUserId());
                    }
                    YXUserInfo yxUserInfo = new YXUserInfo();
                    yxUserInfo.copyFromMapUserInfo(hashMap);
                    YunxinChatConfig.getInstance(that).setUserInfo(yxUserInfo);
                    listener.sucess(yxUserInfo);
                } else {
                    LogStatisticsUtils.getInstance(that)
                            .doLogStatisticsFail(that, "云信登录", "", LogStatisticsUtils.getLogCode("appyxuser", "2102"), "用户信息为空", getClass());
                    YXUserInfo userInfom = getUserInfoFromLocalByCustNum();
                    notifyUserInfoWhenQueryFailed(listener, userInfom);
                }
            }
        });
    }

    /**
     * Any fallback result replaces the cached user and is reported as a success; only a null
     * result reaches fail(), and a null listener gets no callback.
     */
    private void notifyUserInfoWhenQueryFailed(PluginUserInvokeListener listener, YXUserInfo yxUserInfo) {
        if (yxUserInfo != null) {
            YunxinChatConfig.getInstance(that).setUserInfo(yxUserInfo);
        }
        if (listener != null) {
            if (yxUserInfo != null) {
                listener.sucess(yxUserInfo);
            } else {
                listener.fail();
            }
        }
    }

    private YXUserInfo getUserInfoFromLocalByCustNum() {
        SuningLog.w(TAG, "_fun#getUserInfoFromLocalByCustNum");
        YXUserInfo userInfo = queryUserInfoByCustNum(that, YXUserService.getInstance().getUserId());
        SuningLog.w(TAG, "_fun#getUserInfoFromLocalByCustNum : userInfo= " + userInfo);
        return userInfo;
    }

    public void gotoLogin(final YXUserService.LoginResultListener l) {
        YXUserService.getInstance().goToLogin(this, l);
    }

    /**
     * Only the first matching row is used. Returns null when no row matches or the query throws,
     * and the cursor is closed in every case.
     */
    public static YXUserInfo queryUserInfoByCustNum(Context context, String custNum) {
        Cursor c = null;
        try {
            DataBaseOpenHelper dbOpenHelper = DataBaseOpenHelper.getInstance(context);
            SQLiteDatabase db = dbOpenHelper.getReadableDatabase();

            String sql = "select * from t_userInfo where user_id = ?";
            // The customer number is bound as a query argument, not concatenated into the SQL.
            c = db.rawQuery(sql, new String[]{custNum});
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                YXUserInfo userInfo = new YXUserInfo();
                userInfo.custNum = custNum;
                userInfo.yxNickName = c.getString(c.getColumnIndex("nickname"));
                userInfo.headImageUrl = c.getString(c.getColumnIndex("portrait_url"));
                userInfo.gender = c.getString(c.getColumnIndex("sex"));
                userInfo.isLocal = true;
                SuningLog.i(TAG, "_fun#queryUserInfoByCustNum:userInfo = " + userInfo);
                return userInfo;
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#queryUserInfoByCustNum:occurred exception" + e);
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * Skipped while finishing, for a null dialog, or when it is already added, so the same
     * fragment is never added twice. The tag is the dialog's class name.
     */
    public void showDialog(DialogFragment dialogF) {
        if (isFinishing() || dialogF == null || dialogF.isAdded()) {
            return;
        }
        dialogF.show(getFragmentManager(), dialogF.getClass().getName());
    }

    /**
     * True only between onResume and the next onPause or onDestroy.
     */
    public boolean isMyResumed() {
        return isMyResumed;
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }

    /**
     * 适用于活动埋点
     */
    @Override
    public StatisticsData getPageStatisticsData() {
        String title = getStatisticsTitle();
        if (title == null) {
            return super.getPageStatisticsData();
        }

        StatisticsData statisticsData = super.getPageStatisticsData();
        statisticsData.setPageName(title);
        statisticsData.setLayer1("10009");
        statisticsData.setLayer3("100044/null");

        if (!TextUtils.isEmpty(title)) {
            title = title.replace("_", "/");
            title = title.replace("云信消息-", "云信消息/");
            statisticsData.setLayer4(title);
        }

        YunXinDepend.getInstance().setPageHidePoint(that, statisticsData);
        return null;
    }

    /**
     * Defaults for plain pages; subclasses override these to identify themselves.
     */
    public boolean isPointChatActivity() {
        return false;
    }

    public boolean isGroupChatFragment() {
        return false;
    }

    public boolean isChatFragment() {
        return false;
    }

    public boolean isShowReadState() {
        return false;
    }


}
