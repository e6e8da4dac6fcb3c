/*
 * Success screen that FastPayResponseCallback adds after an accepted payment. It loads three
 * animations in onCreate and starts the scale animation on the icon in onCreateView. The listeners
 * chain the rest: IconScaleAnimListener fades in the comp image, SuccessIconAnimListener fades in
 * the text, and SuccessTextAnimListener exits the SDK directly or after a toast built from
 * singleClickResult. The views and animations are package-private so those listeners can reach
 * them.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 支付成功Fragment
 */
public class PaySuccessFragment extends FastPayHandlerFragment {
    private View successRootView;
    ImageView successCompImage;
    TextView successText;
    private ImageView successIcon;
    private Animation scaleAnim;
    /**
     * iconAnim and textAnim come from the same resource but are loaded separately, so each view
     * gets its own Animation instance and listener.
     */
    Animation iconAnim;
    Animation textAnim;
    private SheetPayTitleBar titleBar;
    /**
     * Read from the argument singleClickPayResult. FastPayResponseCallback puts only url, so on
     * that path this is null and the chain ends in finishSuccess.
     */
    SingleClickPayResult singleClickResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scaleAnim = AnimationUtils.loadAnimation(rootActivity, R.anim.sheet_pay_sdk_scale);
        iconAnim = AnimationUtils.loadAnimation(rootActivity, R.anim.sheet_pay_sdk_alpha);
        textAnim = AnimationUtils.loadAnimation(rootActivity, R.anim.sheet_pay_sdk_alpha);
        // Arguments must be set before onCreate; FastPayResponseCallback calls setArguments before
        // adding the fragment.
        Bundle arg = getArguments();
        arg.getString("url");
        singleClickResult = (SingleClickPayResult) arg.getParcelable("singleClickPayResult");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        successRootView = inflater.inflate(R.layout.paysdk2_fastpay_success_fragment,null);
        interceptViewClickListener(successRootView);
        titleBar = (SheetPayTitleBar)successRootView.findViewById(R.id.sheet_pay_success_titlebar);
        successIcon = (ImageView)successRootView.findViewById(R.id.sheet_success_pay_img);
        successCompImage = (ImageView)successRootView.findViewById(R.id.sheet_success_pay_comp);
        successText = (TextView)successRootView.findViewById(R.id.sheet_success_pay_txt);
        titleBar.setTitleBar(R.string.paysdk_fastpay_open_title_text, 1, 1001);
        // Starts the first animation of the chain. Each later step is started by the previous
        // step's listener.
        successIcon.startAnimation(scaleAnim);
        scaleAnim.setAnimationListener(new IconScaleAnimListener(this));
        return successRootView;
    }

    final void finishSuccess() {
        // Leaves the SDK with SUCCESS. It is reached when no toast is shown after the text fade.
        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }

    @Override
    public boolean isDialogShowing() {
        // Reports a dialog as showing for as long as this screen exists.
        return true;
    }

}
