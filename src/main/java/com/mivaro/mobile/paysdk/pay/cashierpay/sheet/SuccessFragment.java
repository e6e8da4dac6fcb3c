/*
 * Payment-success page that only plays animations and always reports itself busy. onCreateView
 * starts a scale on the success icon and attaches PageSwitchAnimListener. startCompIconAnim and
 * startSuccessTextAnim each start one fade and attach the listener for the next step,
 * PageShowAnimListener or PageNextAnimListener.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public class SuccessFragment extends BaseSheetFragment {

    Animation imageFadeAnim;
    Animation textFadeAnim;

    ImageView compIcon;
    TextView successText;

    private View rootView;
    private SheetPayTitleBar titleBar;

    private ImageView successIcon;

    private Animation scaleAnim;

    Bundle arguments;

    // Fades in the completion icon, then chains to the next step
    static void startCompIconAnim(SuccessFragment fragment) {
        fragment.compIcon.startAnimation(fragment.imageFadeAnim);
        fragment.imageFadeAnim.setAnimationListener(new PageShowAnimListener(fragment));
    }

    // Fades in the success text, then chains to the next step
    static void startSuccessTextAnim(SuccessFragment fragment) {
        fragment.successText.startAnimation(fragment.textFadeAnim);
        fragment.textFadeAnim.setAnimationListener(new PageNextAnimListener(fragment));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three load through sheetActivity, which onAttach sets only for a
        // PayBaseSheetActivity host.
        scaleAnim = AnimationUtils.loadAnimation(sheetActivity, R.anim.sheet_pay_sdk_scale);
        // Separate instances of the same alpha animation give the icon and the text their own
        // state and listener.
        imageFadeAnim = AnimationUtils.loadAnimation(sheetActivity, R.anim.sheet_pay_sdk_alpha);
        textFadeAnim = AnimationUtils.loadAnimation(sheetActivity, R.anim.sheet_pay_sdk_alpha);

        // arguments stays null when no bundle was supplied.
        if (getArguments() != null) {
            arguments = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_success_fragment, null);
        interceptViewClickListener(rootView);
        titleBar = (SheetPayTitleBar) rootView.findViewById(R.id.sheet_pay_success_titlebar);
        successIcon = (ImageView) rootView.findViewById(R.id.sheet_success_pay_img);
        compIcon = (ImageView) rootView.findViewById(R.id.sheet_success_pay_comp);
        successText = (TextView) rootView.findViewById(R.id.sheet_success_pay_txt);
        titleBar.setTitleBar(R.string.paysdk_app_title_sdk, 1, 1001);
        successIcon.startAnimation(scaleAnim);

        scaleAnim.setAnimationListener(new PageSwitchAnimListener(this));

        return rootView;
    }

    @Override
    public boolean isBusy() {
        return true;
    }
}
