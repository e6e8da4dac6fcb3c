package com.mivaro.mobile.epa.logon.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.utils.NoLeakHandler;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.logon.R;

import java.lang.ref.WeakReference;

/**
 * Subclasses must set listeners after calling onCreateView here, and implement onNoSmsClick.
 */
public abstract class SmsCodeBaseFragment extends BaseLogFragment {

    /**
     * Decremented before display, so 60 shows 59s first. Subclasses reset it to 60 to restart.
     */
    protected int countdown = 60;

    protected TextView phoneText;

    protected EditText codeInput;

    protected TextView timerText;

    protected TextView resendText;

    protected TextView logonButton;

    protected TextView helpText;

    protected SafeKeyboardPopup keyboardHelper;

    /**
     * Set in onCreate and nulled in onDestroyView, so async callbacks that check it see null once
     * the view is gone.
     */
    protected Fragment fragment;

    protected CountdownHandler handler = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new CountdownHandler(getActivity(), this);
        fragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.logon_sdk_fragment_verify_phone_sms, container, false);

        phoneText = (TextView) result.findViewById(R.id.tv_verify_phone_num);

        CommEdit commEdit = ((CommEdit) result.findViewById(R.id.ct_verify_sms_code));
        codeInput = commEdit.getEditText();
        keyboardHelper = new SafeKeyboardPopup(getActivity(), codeInput, 3);
        codeInput.addTextChangedListener(new SmsCodeInputWatcher(this));

        timerText = (TextView) result.findViewById(R.id.tv_verify_sms_code_timer);

        resendText = (TextView) result.findViewById(R.id.tv_verify_sms_code_retry);

        logonButton = (TextView) result.findViewById(R.id.tv_verify_code_logon);
        logonButton.setEnabled(false);

        helpText = (TextView) result.findViewById(R.id.tv_verify_help);
        helpText.setClickable(true);
        helpText.setOnClickListener(new NavigateClickListener(this));

        result.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Hides only when some view holds focus with a window token. Returns false so
                // touches continue.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                    hideKeyboard();
                }
                return false;
            }
        });
        // start countdown
        handler.sendEmptyMessage(1);

        if (keyboardHelper != null) {
            keyboardHelper.show();
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Stops ticks for the old view. countdown keeps its value.
            handler.removeMessages(1);
        }

        fragment = null;
    }

    protected class CountdownHandler extends NoLeakHandler {

        private WeakReference<Fragment> fragmentRef;

        public CountdownHandler(Activity act, Fragment fragment) {
            super(act);
            fragmentRef = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void continueHandleMessage(Message msg) {
            if (fragmentRef == null) {
                return;
            }
            if (ActivityLifeCycleUtil.isFragmentDestory(SmsCodeBaseFragment.this.getActivity(), fragmentRef.get())) {
                return;
            }

            if (msg.what == 1) {
                // From 60, this shows 59s down to 1s. When it reaches 0, the timer hides and
                // resend becomes clickable.
                countdown--;
                if (countdown > 0) {
                    timerText.setVisibility(View.VISIBLE);
                    resendText.setVisibility(View.GONE);
                    resendText.setClickable(false);
                    timerText.setText(String.valueOf(countdown) + "s");
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    timerText.setVisibility(View.GONE);
                    resendText.setVisibility(View.VISIBLE);
                    resendText.setClickable(true);
                }
            }
        }
    }

    protected void hideKeyboard() {
        if (keyboardHelper != null) {
            keyboardHelper.dismiss(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the secure keyboard from staying open over another page.
        hideKeyboard();
    }

    public abstract void onNoSmsClick();

}
