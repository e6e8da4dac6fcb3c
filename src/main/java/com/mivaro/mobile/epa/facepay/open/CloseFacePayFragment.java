package com.mivaro.mobile.epa.facepay.open;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.paymentsetting.FacePayNet;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

/**
 * Screen for turning face pay off. The close request is sent only after the user confirms in a
 * dialog, and the server result is shown as a toast.
 */
public class CloseFacePayFragment extends BaseFragment implements View.OnClickListener {

    private FacePayNet presenter;
    private CloseResultListener resultListener;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close_face_pay:
                Bundle bundle = new Bundle();
                bundle.putString("title", CommonUtils2.getAppStringById(R.string.close_face_pay_tips_title));
                bundle.putString("content", CommonUtils2.getAppStringById(R.string.close_face_pay_tips_content));
                bundle.putString("leftBtnTxt", CommonUtils2.getAppStringById(R.string.dialog_cancel));
                bundle.putString("rightBtnTxt", CommonUtils2.getAppStringById(R.string.dialog_confirm));
                HotLineDialog.showHotLine(getFragmentManager(), bundle);
                // Only the confirm button gets a listener here. It sends the close request and
                // then dismisses the dialog.
                HotLineDialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.closeFacePay();
                        HotLineDialog.dismissDialog();
                    }
                });
                break;
            case R.id.close_icon:
                // A click that arrives after the host activity is gone or the fragment is detached
                // does nothing, so onBackPressed is never called on a dead activity.
                if(!CommonUtils2.isActivityGone(getActivity())&&!isDetached()){
                    getActivity().onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.close_face_pay_layout, container, false);

        view.findViewById(R.id.close_icon).setOnClickListener(this);
        view.findViewById(R.id.close_face_pay).setOnClickListener(this);

        // Presenter and listener are created with each view, so results go to this fragment
        // instance.
        presenter = new FacePayNet();
        resultListener = new CloseResultListener();
        presenter.setCloseListener(resultListener);

        getArguments();

        return view;
    }

    private class CloseResultListener implements UpdateCallback {

        @Override
        public void onUpdate(Object data) {
            ApiResponse response = (ApiResponse) data;
            response.toString();
            // The response can arrive after the user has left. Without this check, getActivity()
            // below could be null.
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }
            // Only code "0000" counts as success, and success leaves the screen. Any other code
            // stays here and shows the failure toast.
            if ("0000".equals(response.getResponseCode())) {
                ToastUtil.showMessage(R.string.close_face_pay_success);
                getActivity().onBackPressed();
            } else {
                ToastUtil.showMessage(R.string.close_face_pay_fail);
            }
        }
    }
}
