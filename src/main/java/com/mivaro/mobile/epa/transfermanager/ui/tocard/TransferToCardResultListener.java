package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class TransferToCardResultListener implements NetDataListener {
	final TransferConfirmFragment fragment;

	TransferToCardResultListener(TransferConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void onUpdate(Object o) {
		EPABean bean = (EPABean) o;
		ProgressViewDialog.getInstance().dismissProgressDialog();
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            JSONObject jo = bean.getJSONObjectData();
            LogUtils.e(jo.toString());

            try {
                if (!TransferUiHelper.handleOverLimit(bean, fragment.getActivity())) {
                    return;
                }
                if (!"".equals(bean.getIsSuccess())) {
                    String errorCode = bean.getErrorCode();
                    if ("0005".equals(errorCode)) {
                        ToastUtil.showMessage("服务器回话：暂不支持你所转账的银行");
                    } else if ("0008".equals(errorCode)) {
                        ToastUtil.showMessage(bean.getErrorMessage());
                    } else {
                        ToastUtil.showMessage("服务器偷懒，没搭理你的转账请求");
                    }
                } else {
                    fragment.parseOrderData( jo);
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
	}

}
