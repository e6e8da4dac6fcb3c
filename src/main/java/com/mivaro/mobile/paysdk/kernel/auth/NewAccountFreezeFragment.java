package com.mivaro.mobile.paysdk.kernel.auth;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

/**
 * 新开户账号冻结
 *
 */
public class NewAccountFreezeFragment extends BaseFragment {

    private TextView cancelView;
    private Button confirmButton;
    /**
     * 预支付验证时为true，此时不显示取消入口
     */
    private boolean preMode;

    private TextView tipsView;

    public NewAccountFreezeFragment() {
        super();
    }

    /**
     * Reports ABORT to the freeze manager, then finishes the host activity. This needs the
     * fragment to be attached, since getActivity() is used without a null check.
     */
    final void abortPayment() {
        NewAccountFreezeManager.getInstance().onResult(KernelConfig.PayResult.ABORT);
        getActivity().finish();
    }

    /**
     * Starts the freeze flow again without finishing the current activity.
     */
    final void restartPayment() {
        NewAccountFreezeManager.getInstance().startNewAccountFreeze(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout params are dropped until the fragment
        // manager attaches the view.
        View view = inflater.inflate(R.layout.pay_kernel_fragment_new_account_freeze, null);
        // The fragment must have been given an arguments bundle. A missing "isPre" key counts as
        // false, so the cancel entry is shown.
        preMode = getArguments().getBoolean("isPre", false);
        ImageView imageView = (ImageView)view.findViewById(R.id.paysdk_new_account_freeze_image);
        tipsView = (TextView)view.findViewById(R.id.paysdk_new_account_freeze_trips);
        String trips1 = VoiceUtils.getKernelString(R.string.paysdk_kernel_new_account_freeze_trips1);
        String trips2 = VoiceUtils.getKernelString(R.string.paysdk_kernel_new_account_freeze_trips2);
        String trips3 = VoiceUtils.getKernelString(R.string.paysdk_kernel_new_account_freeze_trips3);
        String trips4 = VoiceUtils.getKernelString(R.string.paysdk_kernel_new_account_freeze_trips4);
        String trips5 = VoiceUtils.getKernelString(R.string.paysdk_kernel_new_account_freeze_trips5);
        // The five strings are joined into one HTML run. Segments 1, 3 and 5 are grey, segment 2
        // is near-black and segment 4 is blue. The strings go in unescaped, so any markup inside
        // them is rendered.
        tipsView.setText(Html.fromHtml(
                new StringBuilder ()
                        .append("<font color=\"#666666\">")
                        .append(trips1)
                        .append("</font>")
                        .append("<font color=\"#151515\">")
                        .append(trips2)
                        .append("</font>")
                        .append("<font color=\"#666666\">")
                        .append(trips3)
                        .append("</font>")
                        .append("<font color=\"#007BF8\">")
                        .append(trips4)
                        .append("</font>")
                        .append("<font color=\"#666666\">")
                        .append(trips5)
                        .append("</font>").toString()));

        // 重试
        confirmButton = (Button)view.findViewById(R.id.paysdk_new_account_freeze_button);
        confirmButton.setOnClickListener(new RestartPaymentListener(this));

        // 非预支付时显示取消入口
        if(!preMode) {
            // The cancel view is only looked up here, so it stays null in pre mode.
            cancelView = (TextView) view.findViewById(R.id.paysdk_new_account_freeze_cancel);
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(new AbortPaymentListener(this));
        }
        return view;
    }

}
