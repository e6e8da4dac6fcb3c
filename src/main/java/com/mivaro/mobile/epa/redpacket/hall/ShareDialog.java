package com.mivaro.mobile.epa.redpacket.hall;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.mivaro.mobile.epa.kits.share.IShare;
import com.mivaro.mobile.epa.kits.share.ShareContext;
import com.mivaro.mobile.epa.kits.share.WBShare;
import com.mivaro.mobile.epa.kits.share.WXShare;
import com.mivaro.mobile.epa.kits.share.WXTimelineShare;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.CreateSuccessShardTwoActivity;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.model.RedPacketTaskDetail;
import com.mivaro.mobile.epa.redpacket.util.RedPacketToast;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import text.CommonUtils2;

/**
 * 拆红包成功分享页面
 */

public class ShareDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = ShareDialog.class.getSimpleName();
    private static ShareDialog instance;
    private Button weixinFriendBtn, weixinCircleBtn, sinaBtn;
    private Button copyBtn;
    private static String shareContent, shareUrl, secretCode;
    private static Activity activity;

    public static ShareDialog newInstance(Activity context, FragmentManager manager, boolean cancelable, RedPacketTaskDetail detail) {
        activity = context;
        Fragment f = manager.findFragmentByTag(TAG);
        if (f != null) {
            CommonUtils2.removeFragment(manager, f);
        }
        instance = new ShareDialog();
        instance.setStyle(STYLE_NO_FRAME, R.style.dark_dialog);
        instance.setCancelable(cancelable);
        secretCode = detail.getSecretCode();
        shareUrl = detail.getShareUrl();
        if (shareUrl.contains("path=red-receive")) {
            shareContent = ResUtil.getString(activity, R.string.red_packet_red_packets_shard_content_one);
        } else {
            shareContent = ResUtil.getString(activity, R.string.red_packet_red_packets_shard_content_two);
        }
        shareContent = ResUtil.getString(activity, R.string.red_packet_redpackets_detail_status_no_open,
                AmountUtils.convertF2Y(detail.getSharedMaxAmount() + ""));
        if (("111".equals(detail.getStatus())
                || "113".equals(detail.getStatus()))
                && "1".equals(detail.getQueryUserIsPartake())
                && ("13".equals(detail.getQueryUserSubTaskStatus())
                || "15".equals(detail.getQueryUserSubTaskStatus())
                || "98".equals(detail.getQueryUserSubTaskStatus()))) {
            shareUrl += ("/" + detail.getTaskOrderNo());
            shareContent = ResUtil.getString(activity, R.string.red_packet_redpackets_detail_status_opened,
                    AmountUtils.convertF2Y(detail.getQueryUserGetAmount() + ""));
        }
        instance.show(manager, TAG);
        return instance;
    }

    @Override
    public void onClick(View v) {
        IShare shareContxet = null;
        int id = v.getId();
        if (id == R.id.btnWeixinFriend) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_detail_wxhy));
            if ("2".equals(RedPacketConfig.getInstance().defaultType)) {
                openSuccessPage();
            } else {
                shareContxet = new WXShare(activity, "", shareContent, shareUrl, BitmapFactory.decodeResource(getResources(), R.drawable.redpackets_share_redpackets));
            }
        } else if (id == R.id.btnWeixinCircle) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_detail_pyq));
            if ("2".equals(RedPacketConfig.getInstance().defaultType)) {
                openSuccessPage();
            } else {
                shareContxet = new WXTimelineShare(activity, shareContent, shareContent, shareUrl, BitmapFactory.decodeResource(getResources(), R.drawable.redpackets_share_redpackets));
            }
        } else if (id == R.id.btnSina) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_detail_xlwb));
            shareContxet = new WBShare(activity, "", shareContent, shareUrl, BitmapFactory.decodeResource(getResources(), R.drawable.redpackets_share_sina_weibo));
        } else if (id == R.id.btnCopy) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_detail_fzlj));
            FunctionUtil.setClipboard(activity, shareUrl);
            ConfirmDialogFragment.setData("链接复制成功", "", "");
            ConfirmDialogFragment.showDialog(getFragmentManager());
        }
        if (shareContxet != null) {
            new ShareContext(shareContxet).share();
        }
        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
                instance = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.redpackets_dialog_rp_detail_share, container, false);
        weixinFriendBtn = (Button) v.findViewById(R.id.btnWeixinFriend);
        weixinCircleBtn = (Button) v.findViewById(R.id.btnWeixinCircle);
        if ("2".equals(RedPacketConfig.getInstance().defaultType)) {
            weixinFriendBtn.setText(ResUtil.getString(activity, R.string.red_packet_red_packets_publish_or_join_success_shard_weixin_text));
            weixinCircleBtn.setVisibility(View.GONE);
        }
        sinaBtn = (Button) v.findViewById(R.id.btnSina);
        copyBtn = (Button) v.findViewById(R.id.btnCopy);

        weixinFriendBtn.setOnClickListener(this);
        weixinCircleBtn.setOnClickListener(this);
        sinaBtn.setOnClickListener(this);
        copyBtn.setOnClickListener(this);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * 打开成功分享页，二维码
     */
    private void openSuccessPage() {
        // 口令为空时只提示，不打开分享页
        if (TextUtils.isEmpty(secretCode)) {
            RedPacketToast.showToastRes(getActivity(), R.string.red_packet_red_packets_publish_or_join_success_shard_two_no_countersign_mag);
            return;
        }
        Intent intent = new Intent(getActivity(), CreateSuccessShardTwoActivity.class);
        intent.putExtra("TAG", WeixinSharePictureFragment.class.getSimpleName());
        intent.putExtra("secretCode", secretCode);
        intent.putExtra("shareUrl", shareUrl);
        activity.startActivity(intent);
    }
}
