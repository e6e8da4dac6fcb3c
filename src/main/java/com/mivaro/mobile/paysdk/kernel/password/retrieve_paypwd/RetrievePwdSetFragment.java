package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.paySwitch.PayPwdResetRequester;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.CommEdit;
import com.mivaro.mobile.paysdk.kernel.view.ProgressDialogHelper;

/**
 * 设置新的支付密码
 *
 */
public class RetrievePwdSetFragment extends BaseFragment {

    Button nextButton;
    EditText pwdEdit;
    PayPwdResetRequester pwdRequest = null;
    boolean showPwd = false;
    private PwdSetResultListener resultListener = null;
    private ImageView eyeIcon;

    /**
     * Shows or masks the password by swapping the transformation method.
     */
    final void updatePwdVisibility() {
        EditText editText = pwdEdit;
        boolean flag = showPwd;
        String s = pwdEdit.getText().toString();
        if (flag) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Setting the text again after the swap puts the caret at the start, so it is moved back
        // to the end when there is text.
        editText.setText(s);
        if (!TextUtils.isEmpty(s)) {
            editText.setSelection(s.length());
        }
        Context context = getActivity();
        ImageView view = eyeIcon;
        // The normal icon shows while masked, the pressed icon while shown.
        Drawable drawable = !showPwd ? context.getResources().getDrawable(
                R.drawable.paysdk_pwd_select_normal) : context.getResources().getDrawable(
                R.drawable.paysdk_pwd_select_press);
        view.setImageDrawable(drawable);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewgroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.pay_kernel_fragment_retrieve_paypwd_pwd, null);
        FragmentActivity fragmentActivity = getActivity();
        // The title is set only on a BaseActivity host; other hosts are left untouched.
        if (fragmentActivity instanceof BaseActivity) {
            ((BaseActivity) fragmentActivity).setHeadTitle("找回支付密码");
        }

        pwdRequest = new PayPwdResetRequester();
        resultListener = new PwdSetResultListener();
        pwdRequest.setResetPwdCallback(resultListener);

        RetrievePayPwdActivity activity = (RetrievePayPwdActivity) getActivity();
        CommEdit commEdit = (CommEdit) view.findViewById(R.id.paysdk_pay_pwd);
        pwdEdit = commEdit.getEditText();
        eyeIcon = commEdit.getShowImage();
        nextButton = (Button) view.findViewById(R.id.paysdk_next);

        if (getArguments() != null) {
            getArguments().getString("idNo");
        }
        pwdEdit.addTextChangedListener(new PwdInputWatcher(this));
        // Applies the initial masked state, since showPwd starts false, and sets the matching
        // icon.
        updatePwdVisibility();
        eyeIcon.setOnClickListener(new PwdVisibilityClickListener(this));
        nextButton.setOnClickListener(new PwdSubmitClickListener(this));

        return view;
    }

    @Override
    public void onPause() {
        DeviceStatisticsUtil.pausePage(getActivity(), VoiceUtils.getKernelString(R.string.sdk_static_pay_simplepwd_two),
                "RetrievePwdSetFragment");
        super.onPause();
    }

    @Override
    public void onResume() {
        DeviceStatisticsUtil.reportActivityResume(getActivity(),
                VoiceUtils.getKernelString(R.string.sdk_static_pay_simplepwd_two));
        super.onResume();
    }

    /**
     * 密码重置结果监听器
     */
    class PwdSetResultListener implements UpdateCallback {

        @Override
        public void onUpdate(Object obj) {
            FindPayPwdMethodBean findPayPwdMethodBean = (FindPayPwdMethodBean) obj;
            ProgressDialogHelper.getInstance().dismiss();
            // The dialog is dismissed before the detach check, so it closes even when the screen
            // is gone.
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), RetrievePwdSetFragment.this)) {
                return;
            }
            // On success the new password goes back to the caller as the "payPwd" extra with
            // RESULT_OK, and the activity finishes.
            if ("0000".equals(findPayPwdMethodBean.getResponseCode())) {
                ToastUtil.showMessage(R.string.paysdk_pay_pwd_new);
                Intent intent = new Intent();
                // Read before finish, while the field still holds the password that was sent.
                intent.putExtra("payPwd", pwdEdit.getText().toString());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                ToastUtil.showMessage(findPayPwdMethodBean.getResponseMsg());
            }
        }
    }
}
