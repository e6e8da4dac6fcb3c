package com.mivaro.mobile.epa.campus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.campus.request.CampusRequest;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.input.observer.UpdateObservable;
import com.mivaro.mobile.epa.input.observer.UpdateObserver;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.campus.CampBeanListInfo;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.dialog.DialogManager;

import java.io.Serializable;

/**
 * 校园为自己充值界面
 */
public class CampusSwitchActivity extends BaseActivity {
    /**
     * Stops the history query from repeating on every resume. It is set only when a response is
     * handled, so a resume before that sends another request.
     */
    boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.camp_charge_title);
        loaded = false;
        // Any notification from UpdateObservable closes this screen. The listener is unregistered
        // in onDestroy.
        UpdateObservable.getInstance().register(dataListener);
    }

    @Override
    protected void onDestroy() {
        DialogManager.dismissDialogs(this);
        super.onDestroy();
        UpdateObservable.getInstance().unregister(dataListener);
        // The shared observable is released after this screen's listener is removed.
        UpdateObservable.getInstance().release();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Requests the record list on each post-resume until a response has been handled.
        if (!loaded) {
            CampusRequest<CampBeanListInfo> request = new CampusRequest<CampBeanListInfo>();
            request.setDataClass(CampBeanListInfo.class);
            request.setCallbackListener(new BeanListCallback());
            Bundle httpBundle = new Bundle();
            ExchangeRmdNumBean currentInfo = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
            // The query is keyed by the current user's account number.
            httpBundle.putString("memberId", currentInfo.getAccountNo());
            request.queryChargeHistory(httpBundle);
        }
    }

    /**
     * 数据返回时回调类
     */
    private class BeanListCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object info) {
            CampBeanListInfo beanInfo = (CampBeanListInfo) info;
            // A late response after finishing is dropped, and loaded stays false.
            if (CommonUtils2.isActivityFinished(CampusSwitchActivity.this)) {
                return;
            }
            loaded = true;
            if (beanInfo != null) {
                // An empty response code shows nothing. Because loaded is already true, later
                // resumes do not retry.
                if (TextUtils.isEmpty(beanInfo.getResponseCode())) {
                    return;
                }
                if ("0000".equals(beanInfo.getResponseCode())) {// 成功获取列表
                    // A non-empty list opens the charge-for-others page with that list. An empty
                    // list opens the self-charge page.
                    if (beanInfo.getResponseData().size() > 0) {// 如果有数据则跳转为其他人充值
                        Message msg = responseHandler.obtainMessage();
                        msg.obj = beanInfo.getResponseData();
                        msg.what = 0;
                        responseHandler.sendMessage(msg);
                    } else {// 没有数据跳转自己充值
                        responseHandler.sendEmptyMessage(1);
                    }
                } else if ("1003".equals(beanInfo.getResponseCode())) {// 用户未开通服务
                    responseHandler.sendEmptyMessage(1);
                } else {
                    // 无数据跳转自己充值
                    responseHandler.sendEmptyMessage(1);
                }
            } else {
                // 服务器繁忙获取信息失败
                ToastUtil.showMessage(CommonUtils2.getString(R.string.fail_to_load_please_try_again_later));
                // A null response shows a toast and closes this screen.
                finish();
            }
        }
    }

    /**
     * what 0 carries the record list in obj. what 1 carries nothing. Any other value is ignored.
     */
    Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Fragment fragment;
            switch (msg.what) {
                case 0:
                    fragment = new CampusSecondFragment();
                    Bundle bundle = new Bundle();
                    // The list must be Serializable to go in the bundle. "transVal" is the key the
                    // fragment receives it under.
                    bundle.putSerializable("transVal", (Serializable) msg.obj);
                    fragment.setArguments(bundle);
                    initFragment(fragment, CampusSecondFragment.class.getSimpleName());
                    break;
                case 1:
                    fragment = new CampusFirstChargeFragment();
                    initFragment(fragment, CampusFirstChargeFragment.class.getSimpleName());
                    break;
            }
        }
    };

    private UpdateObserver<Object> dataListener = new UpdateObserver<Object>() {
        @Override
        public void update() {
            if (CommonUtils2.isActivityFinished(CampusSwitchActivity.this)) {
                return;
            }
            // Any update notification ends this screen, for example once a charge elsewhere
            // completes.
            CampusSwitchActivity.this.finish();
        }
    };
}
