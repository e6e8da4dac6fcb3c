package com.mivaro.mobile.epa.register.avatar;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.register.R;
import com.mivaro.mobile.epa.register.RegisterLauncher;
import com.mivaro.mobile.epa.register.support.SwitchConfig;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import text.CommonUtils2;

/**
 * Final registration screen. It shows the account and offers the bind-card button or skip.
 */
public class RegisterCompleteFragment extends Fragment implements View.OnClickListener {

    String account;
    private TextView toastText;
    private Button bindCardButton;

    private void setupAccountText() {
        Intent intent = getActivity().getIntent();
        // account is rewritten in place, so both callbacks receive the spaced form, e.g.
        // "12345678901" becomes "123 4567 8901".
        account = intent.getStringExtra("loginId");
        if (!TextUtils.isEmpty(account)) {
            // show an 11-digit phone number as "xxx xxxx xxxx"
            if (account.length() == 11 && CommonUtils2.matchesPattern("[0-9]{6,20}", account)) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(account.substring(0, 3));
                buffer.append(" ");
                buffer.append(account.substring(3, 7));
                buffer.append(" ");
                buffer.append(account.substring(7, 11));
                account = buffer.toString();
            }
        }

        // finish() does not end this method, so the text below is still built.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showMessage("跳转有误");
            getActivity().finish();
        }

        SpannableString spannableString = new SpannableString(getResources().getString(R.string.rm_register_complete_success) + "\n" + getResources().getString(R.string.rm_register_complete_success_account) + account);
        ForegroundColorSpan span1 = new ForegroundColorSpan(ResUtil.getColor(getActivity(), R.color.color_353d44));
        // The spans assume the first 7 characters are the success line: 0–7 is 16dp dark, the rest
        // is 14dp grey. A string shorter than 7 characters makes setSpan throw, so the offsets
        // must follow the string resource.
        spannableString.setSpan(span1, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(ResUtil.getColor(getActivity(), R.color.color_666666));
        spannableString.setSpan(span2, 7, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(FunctionUtil.dip2px(getActivity(), 16f));
        spannableString.setSpan(absoluteSizeSpan1, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(FunctionUtil.dip2px(getActivity(), 14f));
        spannableString.setSpan(absoluteSizeSpan2, 7, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        toastText.setText(spannableString);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rm_register_complete, container, false);
        bindCardButton = (Button) view.findViewById(R.id.register_bind_card);
        toastText = (TextView) view.findViewById(R.id.register_complete_toast_txt);
        view.findViewById(R.id.register_skip_txt).setOnClickListener(new SkipClickListener(this));
        bindCardButton.setOnClickListener(this);
        // Must run after toastText is found, because setupAccountText writes into it.
        setupAccountText();
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.register_bind_card) {
            // Bind card reports TOLOGIN, where skip reports NOTLOGIN.
            SwitchConfig.getRegisterConfig().callBack(
                    RegisterLauncher.RegisterResult.TOLOGIN, account,
                    "", null);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Page statistics are paired: resume here, pause in onPause.
        CustomStatisticsProxy.onResume(getActivity(), ResUtil.getString(getActivity(),R.string.rm_account_register_complete));
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPause(getActivity());
    }
}
