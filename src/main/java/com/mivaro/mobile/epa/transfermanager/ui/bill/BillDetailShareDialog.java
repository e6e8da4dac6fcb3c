package com.mivaro.mobile.epa.transfermanager.ui.bill;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.share.IShare;
import com.mivaro.mobile.epa.kits.share.ShareContext;
import com.mivaro.mobile.epa.kits.share.WBShare;
import com.mivaro.mobile.epa.kits.share.WXShare;
import com.mivaro.mobile.epa.kits.share.WXTimelineShare;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.urls.UrlConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import shared.common.util.helper.SharedHelper;

/**
 * Full-screen dialog with three share targets. Its state is static so that the static
 * closeDialog() and the share callback can reach it.
 */
public class BillDetailShareDialog extends DialogFragment implements View.OnClickListener {

    private Button weixinFriendButton;
    private Button weixinCircleButton;
    private Button sinaButton;
    private TextView cancelView;
    private static BillDetailShareDialog instance;
    private static Activity activity;
    private static String shareUrl;
    private static String shareDesc;
    private static String imageUrl;

    /**
     * An earlier dialog under the same tag is removed first so only one is shown. The activity and
     * imageUrl are stored statically for later use in shareTo().
     */
    public static BillDetailShareDialog openDialog(Activity parent, FragmentManager manager, boolean cancellable, String iconUrl) {
        activity = parent;
        imageUrl = iconUrl;
        Fragment oldCase = manager.findFragmentByTag("BillDetailShareDialog");
        if (oldCase != null) {
            SharedHelper.removeFragment(manager, oldCase);
        }
        BillDetailShareDialog newCase = new BillDetailShareDialog();
        newCase.setStyle(STYLE_NO_TITLE, R.style.Dialog_Fullscreen);
        instance = newCase;
        instance.setCancelable(cancellable);
        instance.show(manager, "BillDetailShareDialog");
        return instance;
    }

    @Override
    public void onAttach(Activity parent) {
        super.onAttach(parent);
        activity = parent;
    }

    @Override
    public void onDetach() {
        if (activity == getActivity()) {
            activity = null;
        }
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.transfer_manager_dialog_bill_detail_share, container, false);
        weixinFriendButton = (Button) view.findViewById(R.id.btnBillWeixinFriend);
        weixinCircleButton = (Button) view.findViewById(R.id.btnBillWeixinCircle);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        sinaButton = (Button) view.findViewById(R.id.btnBillSina);
        weixinFriendButton.setOnClickListener(this);
        weixinCircleButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnBillWeixinFriend) {
            LogUtils.d("bill share click", "Click WeixinFriends");
            // Type codes must match the switch in shareTo(): 0 selects WXShare, 1 WXTimelineShare
            // and 2 WBShare.
            shareTo(0);
        } else if (viewId == R.id.btnBillWeixinCircle) {
            shareTo(1);
        } else if (viewId == R.id.btnBillSina) {
            shareTo(2);
        } else if (viewId == R.id.tv_cancel) {
            closeDialog();
        }
    }

    /**
     * Can be called repeatedly. Dismissing with state loss allows it after the state is saved;
     * instance is cleared only if dismissal did not throw.
     */
    public static void closeDialog() {
        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
                instance = null;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * show() commits its transaction asynchronously, so the content dialog's onCreateView, which
     * reads the send listener, runs after setSendListener() below.
     */
    private void shareTo(final int type) {
        BillShareContentDialog.openDialog(activity, activity.getFragmentManager(), true, type);
        BillShareContentDialog.setSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content dialog is closed first, but getContent() reads the static EditText,
                // which still holds the typed text.
                BillShareContentDialog.closeDialog();
                shareDesc = BillShareContentDialog.getContent();
                StringBuilder urlBuilder = new StringBuilder();
                SharedHelper.appendThreeStrings(urlBuilder, UrlConfig.getInstance().defaultEppClientUrl, "html/weiChatShare/index.html?", "desc=");
                // Example: text "hi" and image "a.png" give defaultEppClientUrl +
                // "html/weiChatShare/index.html?desc=hi&img=a.png".
                String encodedDesc;
                try {
                    encodedDesc = URLEncoder.encode(shareDesc, "UTF-8").replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    encodedDesc = shareDesc;
                }
                shareUrl = urlBuilder.append(encodedDesc).append("&img=").append(imageUrl).toString();
                LogUtils.i("apricot", shareUrl);
                IShare iShare = null;
                switch (type) {
                    case 0:
                        iShare = new WXShare(activity, CommonUtils2.getStringById(R.string.bill_share_title), CommonUtils2.getStringById(R.string.bill_share_content),
                                shareUrl, BitmapFactory.decodeResource(getResources(), R.drawable.transfer_manager_ic_bill_share));
                        break;
                    case 1:
                        iShare = new WXTimelineShare(activity, CommonUtils2.getStringById(R.string.bill_share_title), CommonUtils2.getStringById(R.string.bill_share_content),
                                shareUrl, BitmapFactory.decodeResource(getResources(), R.drawable.transfer_manager_ic_bill_share));
                        break;
                    case 2:
                        iShare = new WBShare(activity, CommonUtils2.getStringById(R.string.bill_share_title), CommonUtils2.getStringById(R.string.bill_share_content),
                                shareUrl, BitmapFactory.decodeResource(getResources(), R.drawable.transfer_manager_ic_bill_share));
                        break;
                }
                // An unknown type leaves iShare null, so nothing is shared, but the dialog still
                // closes.
                if (iShare != null) {
                    new ShareContext(iShare).share();
                }
                closeDialog();
            }
        });
    }
}
