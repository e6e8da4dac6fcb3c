package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.share.IShare;
import com.mivaro.mobile.epa.kits.share.QQIShare;
import com.mivaro.mobile.epa.kits.share.ShareContext;
import com.mivaro.mobile.epa.kits.share.WXShare;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * State is held in static fields: the last activity, SMS address and dialog instance. Each
 * createShareDialog call overwrites them for every instance.
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {
    private static Activity activity;
    private Button weixinButton;
    private Button qqButton;
    private TextView cancelButton;
    private Button smsButton;
    private static ShareDialogFragment instance;
    private static String shareUrl;
    private static String smsAddress;

    public ShareDialogFragment() {
    }

    public static ShareDialogFragment createShareDialog(Activity activity1, FragmentManager manager, boolean cancelable, String addresses) {
        activity = activity1;
        smsAddress = addresses;
        // Any dialog already shown under the same tag is removed first, so repeated calls do not
        // stack dialogs.
        Fragment fragment = manager.findFragmentByTag("WalletShareDialog");
        if (null != fragment) {
            manager.beginTransaction().remove(fragment).commit();
        }

        instance = new ShareDialogFragment();
        // Style 2 is DialogFragment.STYLE_NO_FRAME.
        instance.setStyle(2, R.style.dark_dialog);
        ShareDialogFragment.instance.setCancelable(cancelable);
        ShareDialogFragment.instance.show(manager, "WalletShareDialog");
        return instance;
    }

    private void shareTo(int shareType) {
        shareUrl = "https://download.wallet.example/index.html";

        String content = "";
        // The inviter's user name comes from the current session info. With no session or an empty
        // name, "--" is shown instead.
        RandomPassInfo currentInfo = RandomPassManager.getCurrentInfo();
        if (currentInfo != null) {
            ExchangeRmdNumBean pubExchangeNumBean = (ExchangeRmdNumBean) currentInfo;
            if (!TextUtils.isEmpty(pubExchangeNumBean.getUserName())) {
                content = pubExchangeNumBean.getUserName();
            } else {
                content = "--";
            }
        } else {
            content = "--";
        }

        String shareTitle = content + " 邀请您下载示例钱包，点击 " + shareUrl + " 领首登豪礼！";

        IShare share = null;
        // 0 = WeChat, 1 = QQ, 2 = SMS. Any other value shares nothing but still dismisses the
        // dialog.
        switch (shareType) {
            case 0:
                share = new WXShare(getActivity(), CommonUtils2.getStringById(R.string.download_invitation),
                        shareTitle, shareUrl, BitmapFactory.decodeResource(getResources(), R.drawable.transfer_manager_appicon));
                break;
            case 1:
                share = new QQIShare(getActivity(), CommonUtils2.getStringById(R.string.download_invitation),
                        shareTitle, shareUrl, new IUiListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onComplete(Object response) {
                    }

                    @Override
                    public void onError(UiError error) {
                    }
                }, "");
                break;
            case 2:
                // The recipient is put both in the smsto: URI and in the "address" extra, and the
                // invitation text goes in "sms_body".
                Uri smsToUri = Uri.parse("smsto:" + smsAddress);
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.putExtra("sms_body", shareTitle);
                intent.putExtra("address", smsAddress);
                startActivity(intent);
                break;
        }

        if (share != null) {
            new ShareContext(share).share();
        }

        if (null != instance) {
            try {
                // dismissAllowingStateLoss lets the dialog close even after the state has been
                // saved, for example when a share app is already in front. Clearing instance stops
                // a second dismiss.
                instance.dismissAllowingStateLoss();
                instance = null;
            } catch (Exception ignored) {
            }
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_WeixinFriend) {
            LogUtils.d("bill share click", "Click WeixinFriends");
            this.shareTo(0);
        } else if (id == R.id.btn_qq_friend) {
            this.shareTo(1);
        } else if (id == R.id.btn_sms) {
            this.shareTo(2);
        } else if (id == R.id.tv_cancel) {
            if (null != instance) {
                try {
                    instance.dismissAllowingStateLoss();
                    instance = null;
                } catch (Exception ignored) {
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.transfer_manager_dialog_address_book_share, container, false);
        this.weixinButton = (Button) root.findViewById(R.id.btn_WeixinFriend);
        this.qqButton = (Button) root.findViewById(R.id.btn_qq_friend);
        this.cancelButton = (TextView) root.findViewById(R.id.tv_cancel);
        this.smsButton = (Button) root.findViewById(R.id.btn_sms);
        this.weixinButton.setOnClickListener(this);
        this.qqButton.setOnClickListener(this);
        this.smsButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The sheet is anchored at the bottom and spans the full width.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onDestroy() {
        if (activity == getActivity()) {
            activity = null;
        }
        super.onDestroy();
    }
}
