package com.mivaro.mobile.epa.account.logon.session;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.UserPrivacyDeclarationActivity;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.log.EpaLogger;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

import text.CommonUtils2;

/**
 * Decides when to show the privacy declaration for the current account and records the user's
 * choice with the server.
 */
public class UserPrivacyDeclarationUtil {

    /**
     * Set before the declaration page starts, so that page is launched at most once per process
     * unless setAgreed(false) is called.
     */
    private static boolean agreed = false;

    /**
     * 当前账号未确认同意时，查询隐私声明状态并在需要时弹出声明页
     */
    public static void checkPrivacyDeclaration() {

        String cacheAccountNo = LogonManager.getInstance().getAccount();
        boolean cacheAccepted = LogonManager.getInstance().getAccepted();
        String accountNo = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo();

        // When the cached account is empty or differs from the current one, the status is queried
        // again. A different cached account is cleared first, so its acceptance no longer applies.
        if (TextUtils.isEmpty(cacheAccountNo) || !TextUtils.equals(cacheAccountNo, accountNo)) {
            if (!TextUtils.isEmpty(cacheAccountNo) && !TextUtils.equals(cacheAccountNo, accountNo)) {
                LogonManager.getInstance().setAccount("");
            }
            showPrivacyDialog();
        } else {
            // 没有重新登录
            if (cacheAccepted) {
                return;
            }
            showPrivacyDialog();
        }
    }

    public static boolean isAgreed() {
        return agreed;
    }

    private static void showPrivacyDialog() {
        AgreementCallback callback = new AgreementCallback() {
            @Override
            public void onResult(final boolean queryAgreed, final String url) {
                final String TAG = "隐私声明弹框";

                final String log = "result: " + queryAgreed;
                boolean cacheAgreed = LogonManager.getInstance().getAccepted();
                EpaLogger.log(TAG, "queryAgreed: " + queryAgreed + ", cacheAgreed: " + cacheAgreed);
                // The page opens only when the server, the cached flag and the in-memory flag all
                // say not agreed. A failed or null query arrives here as not agreed with an empty
                // url.
                if (!queryAgreed && !cacheAgreed && !UserPrivacyDeclarationUtil.isAgreed()) {
                    UserPrivacyDeclarationUtil.setAgreed(true);
                    Intent intent = new Intent(EpaKitsApplication.getInstance(), UserPrivacyDeclarationActivity.class);
                    intent.putExtra("url", url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The activity reads this static callback, so it must be assigned before
                    // startActivity. It is replaced on every launch.
                    UserPrivacyDeclarationActivity.callback = new UserPrivacyDeclarationActivity.PrivacyCallback() {
                        @Override
                        public void onPrivacyChoice(boolean choice) {
                            // Only acceptance is sent to the server; a rejection sends nothing.
                            if (choice) {
                                // 发更新接口
                                StringBuilder serverUrl = new StringBuilder();
                                String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, serverUrl, "userService/updateUserAgreementInfo");

                                UpdateAgreementListener listener = new UpdateAgreementListener();

                                UpdateAgreementErrorListener errorListener = new UpdateAgreementErrorListener();

                                EpaBeanRequest2 jsonRequest2 = new EpaBeanRequest2(url, listener, errorListener);
                                // 将tag放入request
                                RequestManager.getInstance().addRequest(jsonRequest2, "UserPrivacyDeclarationUtil", false);
                            }
                        }
                    };

                    EpaKitsApplication.getInstance().startActivity(intent);
                }
            }
        };

        StringBuilder serverUrl = new StringBuilder();

        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, serverUrl, "queryAccountBasicInfo/queryUserAgreementInfoByUserNo");

        AgreementQueryListener listener = new AgreementQueryListener(callback);

        AgreementQueryErrorListener errorListener = new AgreementQueryErrorListener();

        EpaBeanRequest2 jsonRequest2 = new EpaBeanRequest2(url,
                listener, errorListener);
        // 将tag放入request
        RequestManager.getInstance().addRequest(jsonRequest2, "UserPrivacyDeclarationUtil", false);
    }

    public static void setAgreed(boolean agreed) {
        UserPrivacyDeclarationUtil.agreed = agreed;
    }

    public interface AgreementCallback {
        void onResult(boolean queryAgreed, String url);
    }

    /**
     * listener and agreementUrl are static, so the last newInstance call decides them for every
     * shown instance.
     */
    public static final class PrivacyDialogFragment extends DialogFragment {

        private static ChoiceListener listener;
        private static String agreementUrl;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.dialog_user_privacy_declaration_layout, container, false);

            final TextView tv = (TextView) v.findViewById(R.id.tv_dialog_content);

            final String str = tv.getText().toString();
            SpannableString spannableString = new SpannableString(str);
            // The link spans from the opening “ up to, but not including, the closing ”. For the
            // text ab“cd”e it covers “cd. If the layout text lacks either mark, indexOf returns -1
            // and setSpan throws.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 跳转到隐私协议页面
                    Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", agreementUrl);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppColorById(R.color.color_247CF0));
                    ds.setTextSize(EpaUtils.dpToPx(getActivity(), 15.0F));
                    ds.setUnderlineText(false);
                }
            }, str.indexOf("“"), str.indexOf("”"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv.setText(spannableString);
            tv.setMovementMethod(LinkMovementMethod.getInstance());

            TextView tvAgree = (TextView) v.findViewById(R.id.tv_dialog_agree);
            TextView tvReject = (TextView) v.findViewById(R.id.tv_dialog_reject);

            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        listener.onChoice(true);
                    }

                    dismiss();
                }
            });

            tvReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View View) {

                    if (listener != null) {
                        listener.onChoice(false);
                    }
                    dismiss();
                }
            });

            return v;
        }

        public static PrivacyDialogFragment newInstance(Context context, String url, ChoiceListener listener) {
            PrivacyDialogFragment fragment = new PrivacyDialogFragment();
            fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
            fragment.setCancelable(false); // 设置不可取消
            PrivacyDialogFragment.listener = listener;
            PrivacyDialogFragment.agreementUrl = url;

            return fragment;
        }

        public interface ChoiceListener {
            void onChoice(boolean choice);
        }
    }
}
