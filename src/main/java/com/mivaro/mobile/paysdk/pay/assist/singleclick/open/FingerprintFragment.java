package com.mivaro.mobile.paysdk.pay.assist.singleclick.open;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.paysdk.kernel.fingerprint.FingerprintPayUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.PayAssistErrorHandler;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SingleClickAssistRequest;

/**
 * Opening one-click pay with a fingerprint: the fingerprint dialog verifies the server's
 * "ifaaServerResponse" argument, and its message is sent as the open request. Choosing the
 * password, or an answer that asks for it, switches to the password page.
 */
public class FingerprintFragment extends PayAssistBaseFragment {

    private boolean processing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requester = new SingleClickAssistRequest();
        callback = new PayAssistBaseFragment.ResponseCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = new FrameLayout(getActivity());
        interceptViewClickListener(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (initialized) {
            initialized = false;
            FingerprintPayUtil.getInstance().verifyFingerprint(activity, getArguments().getString("ifaaServerResponse"),
                    new FingerprintPayUtil.VerifyResultListener() {
                        @Override
                        public void success(String data) {
                            if (TextUtils.isEmpty(data)) {
                                showSimplePassFragment();
                                return;
                            }
                            ifaaMessage = data;
                            processing = true;
                            sendOpenRequest();
                        }

                        @Override
                        public void onInputPassword() {
                            showSimplePassFragment();
                        }

                        @Override
                        public void onCancelled(int state) {
                            closeFingerprint();
                        }
                    });
        }
    }

    @Override
    public boolean isProcessing() {
        return processing;
    }

    @Override
    protected void onOpenResult(String errorCode, String errorMessage) {
        processing = false;
        if (!errorCode.equals("")) {
            new PayAssistErrorHandler(this, activity).showErrorDialog(errorCode, errorMessage, ifaaMessage);
        }
    }

    /**
     * Replaces this page with the password page.
     */
    public void showSimplePassFragment() {
        getFragmentManager().popBackStack();
        Fragment fragment = new PinFragment();
        fragment.setArguments(getArguments());
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.layout_fullscreen_fragment, fragment, null);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Leaves the fingerprint page for the one below it.
     */
    public void closeFingerprint() {
        getFragmentManager().popBackStack();
    }
}
