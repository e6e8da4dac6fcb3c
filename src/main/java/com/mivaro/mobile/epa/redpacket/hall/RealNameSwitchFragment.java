package com.mivaro.mobile.epa.redpacket.hall;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ToggleButton;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.request.RealNameRequest;
import com.mivaro.mobile.epa.redpacket.util.RedPacketToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：实名展示开关
 */
public class RealNameSwitchFragment extends BaseRedPacketFragment {

    /**
     * The toggle's checked state and background are set only from server responses, always to
     * isRealNameOn.
     */
    ToggleButton realNameToggle;
    private boolean isRealNameOn = false;

    RealNameRequest realNameRequest;

    Response.Listener<EPABean> queryListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean bean) {
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), RealNameSwitchFragment.this))
                return;
            // Error code "5015" sends the user to login; any other code is parsed by
            // SettingResultBean.
            if ("5015".equals(bean.getErrorCode())) { //重新登陆

                EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());

            } else {

                SettingResultBean detailsBean = new SettingResultBean(bean.getJSONObjectData());
                if (!"0000".equals(detailsBean.mCode)) {
                    RedPacketToast.showToast(getActivity(), detailsBean.mErrorMsg);
                } else {
                    // Only exactly "Y" counts as on; null or any other value shows off.
                    isRealNameOn = "Y".equals(detailsBean.showName);
                    realNameToggle.setChecked(isRealNameOn);
                    realNameToggle.setBackgroundResource(isRealNameOn ? R.drawable.redpackets_on : R.drawable.redpackets_off);
                }
            }

        }
    };

    Response.Listener<EPABean> updateListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean bean) {
            // Dismissed before the validity check so the dialog never outlives the fragment.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), RealNameSwitchFragment.this))
                return;
            if (bean == null) {
                return;
            }
            if ("5015".equals(bean.getErrorCode())) { //重新登陆

                EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());

            } else {

                if ("0000".equals(bean.getResponseCode())) {
                    // On success the local state is flipped, not read back. This matches
                    // submitRealName, which always sends the opposite of isRealNameOn.
                    RealNameSwitchFragment.this.isRealNameOn = !isRealNameOn;

                } else if(!TextUtils.isEmpty(bean.getErrorMessage())) {
                    RedPacketToast.showToast(getActivity(), bean.getErrorMessage());
                }else if(!TextUtils.isEmpty(bean.getResponseMsg())){
                    RedPacketToast.showToast(getActivity(), bean.getResponseMsg());
                }
                // On failure this resets the toggle to the last known state, undoing the change
                // its own click made.
                realNameToggle.setChecked(isRealNameOn);
                realNameToggle.setBackgroundResource(isRealNameOn ? R.drawable.redpackets_on : R.drawable.redpackets_off);

            }

        }
    };


    @Override
    protected void initData() {
        realNameRequest = new RealNameRequest();
        realNameRequest.context = getActivity();
        realNameRequest.queryRealName(queryListener);
    }

    @Override
    protected void bindListeners() {
        // The click sends the requested value; the final checked state comes from updateListener.
        realNameToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRealName(!isRealNameOn);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.redpackets_fragment_redpackets_setting;
    }

    @Override
    protected void initViews(View view) {
        realNameToggle = (ToggleButton) view.findViewById(R.id.toggle_realname);
    }

    private void submitRealName(boolean status) {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity(), EpaKitsApplication.getInstance(), -1);
        ProgressViewDialog.getInstance().setCannotDissmis();
        // "Y"/"N" match the showName values read back by SettingResultBean.
        String showName = status ? "Y" : "N";
        realNameRequest.saveRealName(showName, updateListener);
    }

    @Override
    protected void onFragmentTouch(MotionEvent event) {

    }

    class SettingResultBean extends EPABean {

        private String showName; // Y 展示实名，N 不展示实名

        public SettingResultBean(JSONObject object) {
            super(object);
        }

        @Override
        protected void setProperties(JSONObject data) throws JSONException {
            if (data == null) {
                return;
            }
            LogUtils.d("setProperties-->", data.toString());
            this.mCode = getJsonString(data, "responseCode");
            mErrorMsg = null;
            if (data.has("responseMsg") && !data.isNull("responseMsg")) {
                mErrorMsg = getJsonString(data, "responseMsg");
            }
            if (this.mCode == null || mCode.length() == 0) {
                this.mCode = getJsonString(data, "ResponseCode");
            }

            if (!"0000".equals(this.mCode)) {
                return;
            }
            JSONObject resultData = data.getJSONObject("responseData");
            if(resultData == null){
                return;
            }
            if (resultData.has("showName") && !resultData.isNull("showName"))
                showName = resultData.getString("showName");
        }
    }

}
