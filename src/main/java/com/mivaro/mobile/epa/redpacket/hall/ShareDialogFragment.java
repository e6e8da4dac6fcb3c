package com.mivaro.mobile.epa.redpacket.hall;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.share.IShare;
import com.mivaro.mobile.epa.kits.share.ShareContext;
import com.mivaro.mobile.epa.kits.share.WBShare;
import com.mivaro.mobile.epa.kits.share.WXShare;
import com.mivaro.mobile.epa.kits.share.WXTimelineShare;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import text.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.lang.reflect.Field;

/**
 * Share dialog whose configuration lives in static fields written by show(). Only one
 * configuration exists at a time, and a recreated dialog reads whatever the last show() stored.
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener{
    /**
     * The last dialog created by show(). dismissDialog clears it.
     */
    private static ShareDialogFragment instance;

    private final static String TAG = ShareDialogFragment.class.getSimpleName();
    private Button btnWeixin;
    private Button btnWeixinFrind;
    private Button btnSina;
    private Button btnCopy;

    private static Activity mActivity;
    private TextView labelTitle;
    private TextView labelTip;
    private static boolean isPublish;
    private static String shareUrl;
    private static String shareContent;
    private static String taskType;


    public ShareDialogFragment() {
        super();
    }

    /**
     * dismissAllowingStateLoss also works after the activity saved its state. Any exception is
     * swallowed, and instance is cleared only when dismissal succeeds.
     */
    public static void dismissDialog() {

        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
                instance = null;
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the three share buttons set a share target. The copy branch leaves it null, so
        // nothing is shared for copy.
        IShare mCurrShare = null;
        if (id == R.id.btnWeixinFriend) {
            if(isPublish) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_psuccess_wxhy));
            }else{
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_joinsuccess_wxhy));
            }
            IShare wxShareTemp = new WXShare(mActivity, "示例支付拼手气红包", shareContent, shareUrl, BitmapFactory.decodeResource(getResources(), R.drawable.redpackets_share_redpackets));
            mCurrShare = wxShareTemp;
        } else if (id == R.id.btnWeixinCircle) {
            if(isPublish) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_psuccess_pyq));
            }else{
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_joinsuccess_wxpyq));
            }
            // The timeline share passes shareContent as both title and description.
            IShare wxtlShareTemp = new WXTimelineShare(mActivity, shareContent, shareContent, shareUrl, BitmapFactory.decodeResource(getResources(), R.drawable.redpackets_share_redpackets));
            mCurrShare = wxtlShareTemp;
        } else if (id == R.id.btnSina) {
            if(isPublish) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_psuccess_xlwb));
            }else{
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_joinsuccess_xlwb));
            }
            IShare wbShareTemp = new WBShare(mActivity, "示例支付拼手气红包", shareContent, shareUrl, BitmapFactory.decodeResource(getResources(), R.drawable.redpackets_share_sina_weibo));
            mCurrShare = wbShareTemp;
        } else if (id == R.id.btnCopy) {
            if(isPublish) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_psuccess_fzlj));
            }else{
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_joinsuccess_fzlj));
            }
            FunctionUtil.setClipboard(mActivity,shareUrl);
            ConfirmDialogFragment.setData("链接复制成功", "是", "您可以将链接发送给好友，\nTa通过点击此链接参与任务。");
            ConfirmDialogFragment.showDialog(getFragmentManager());
        }

        if (mCurrShare != null) {
            ShareContext shareCtx = new ShareContext(mCurrShare);
            shareCtx.share();
        }

        // Every click, copy included, closes the dialog afterwards.
        dismissSelf();
    }

    private void dismissSelf() {
        dismissAllowingStateLoss();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.redpackets_dialog_share, container, false);
        Button iconCloseBtn = (Button) v.findViewById(R.id.btn_close);
        iconCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
            }
        });
        labelTitle = (TextView) v.findViewById(R.id.share_lab_1);
        labelTip = (TextView) v.findViewById(R.id.share_lab_2);
        labelTip.setText(ResUtil.getString(getActivity(),R.string.red_packet_text_share_tip));

        // Task type "2" shows a different tip at a smaller 12sp size.
        if("2".equals(taskType)) {
            labelTip.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f);
            labelTip.setText(ResUtil.getString(getActivity(),R.string.red_packet_text_time_share_tip));
        }
        btnWeixinFrind = (Button) v.findViewById(R.id.btnWeixinFriend);
        btnWeixin = (Button) v.findViewById(R.id.btnWeixinCircle);
        btnSina = (Button) v.findViewById(R.id.btnSina);
        btnCopy = (Button) v.findViewById(R.id.btnCopy);
        btnWeixinFrind.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        btnSina.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        if (isPublish) {
            labelTitle.setText(R.string.red_packet_text_publish_success);
        } else {
            labelTitle.setText(R.string.red_packet_text_join_success_new);
        }
        // onCreateView runs after show(), so this overrides the cancelAbel value set there; the
        // dialog always ends up cancelable.
        setCancelable(true);
        return v;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onDetach() {
        if (mActivity == getActivity()) {
            mActivity = null;
        }
        super.onDetach();
        try {
            // Clears Fragment's private child manager field on detach through reflection. Any
            // reflection failure is rethrown unchecked, which ends the detach with a crash.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 分享显示
     *
     * @param activity
     * @param fm
     * @param cancelAbel
     */
    public static ShareDialogFragment show(Activity activity, FragmentManager fm, boolean cancelAbel, String vShareUrl,boolean vIsPublish) {
        // Kept statically and used for sharing and for reading the intent after show() returns.
        mActivity=activity;

        // Any fragment already under TAG is removed first, so at most one share dialog is tagged.
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment != null) {
            CommonUtils2.removeFragment(fm, fragment);
        }

        instance = new ShareDialogFragment();
        instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dark_dialog);
        instance.setCancelable(cancelAbel);
        isPublish = vIsPublish;
        shareUrl = vShareUrl;
        // vShareUrl must be non-null, since contains is called on it directly.
        if(shareUrl.contains("path=red-receive")){
            shareContent = "小伙伴发起了一个拼手气任务，赶紧去参与吧！";
        }else{
            shareContent = "示例支付拼手气红包，红你所想，包你所愿！出任CEO，迎娶白富美，走上人生巅峰！";
        }


        Intent intent = mActivity.getIntent();

        if(intent!=null) {
            String maxAmount = intent.getStringExtra("maxMoney");
            // The key here is "publish_taskType". A missing extra sets taskType to null, which
            // shows the default tip. A null intent keeps the value from the previous call.
            taskType = intent.getStringExtra("publish_taskType");
            if(!TextUtils.isEmpty(maxAmount)) {
                shareContent = ResUtil.getString(mActivity, R.string.red_packet_redpackets_detail_status_no_open, maxAmount);
            }
        }

        try {

            // Nothing is shown for a finishing activity, and an IllegalStateException from show is
            // ignored. The instance is returned either way, possibly not on screen.
            if (!activity.isFinishing()) {
                instance.show(fm, TAG);
            }
        } catch (IllegalStateException e) {

        }
        return instance;
    }

}
