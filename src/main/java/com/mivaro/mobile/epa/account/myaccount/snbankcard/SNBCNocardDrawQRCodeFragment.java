package com.mivaro.mobile.epa.account.myaccount.snbankcard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.paymentcode.BarcodeEncoder;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import text.CommonUtils2;

/**
 * @desc 无卡取款条码界面
 * 
 */
public class SNBCNocardDrawQRCodeFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "SNBCNocardDrawQRCodeFragment";

    private static final int MSG_UPDATE_COUNT = 300;
    private static final int MSG_TIME_END = 301;

    private View rootView;
    private ImageView ivQRCode;
    private TextView tvBankcardNo;
    private TextView tvBankcardTips;
    private TextView tvDrawAmount;
    private TextView tvTimeCountdown;

    /** 卡尾号 */
    private String mCardTailNo;
    /** 取款金额 */
    private String mDrawAmount;
    /** 条形码数据值 */
    private String mQRCodeValue;
    /** 条形码尺寸 */
    private int mQRCodeDimension;
    private Bitmap mQRCodeBitmap;
    /** 倒计时时间，单位：分钟 */
    private int mTimeLimit;
    /** QRCode是否已失效，第一次失效时，页面已被隐藏，故此处用于页面恢复时判断 */
    private boolean isQRCodeExpired = false;
    private QRCodeCountDownTimer mTimer;

    private View mQRCodeHead;
    private View mQRCodeValid;
    private View mQRCodeInvalid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHeadTitle("无卡取款");
        setHeadLeftBtnText(this, "关闭");
        rootView = inflater.inflate(R.layout.fragment_snbc_nocard_qrcode, container, false);
        Bundle bundle = getArguments();
        // Without arguments, every field stays null or 0 and the timer starts at 0 ms. A null or
        // non-numeric "snbc_draw_time" makes parseInt throw.
        if (bundle != null) {
            mQRCodeValue = bundle.getString("snbc_draw_qrcode");
            mCardTailNo = bundle.getString("snbc_draw_tailno");
            mDrawAmount = bundle.getString("snbc_draw_amount");
            mTimeLimit = Integer.parseInt(bundle.getString("snbc_draw_time"));
        }
        initView();
        return rootView;
    }

    /**
     * 关闭取款界面提示框
     */
    private void confirmCloseView() {
        Bundle bd = new Bundle();
        bd.putString("content", ResUtil.getString(getActivity(), R.string.snbc_draw_qrcode_close_tips));
        bd.putString("leftBtnTxt", ResUtil.getString(getActivity(), R.string.dialog_cancel));
        bd.putString("rightBtnTxt", ResUtil.getString(getActivity(), R.string.btn_ok));
        bd.putBoolean("leftGray", true);
        // The confirm listener is set after the dialog is shown. Confirming closes the dialog and
        // then finishes the activity.
        HotLineDialog.showHotLine(getFragmentManager(), bd);
        HotLineDialog.setRightClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HotLineDialog.dismissDialog();
                getActivity().finish();
            }
        });
    }

    private void initView() {
        mQRCodeHead = rootView.findViewById(R.id.snbc_qrcode_cardno_head);
        mQRCodeValid = rootView.findViewById(R.id.snbc_qrcode_valid);
        mQRCodeInvalid = rootView.findViewById(R.id.snbc_qrcode_invalid);
        tvBankcardTips = (TextView) rootView.findViewById(R.id.snbc_qrcode_cardtips);
        tvBankcardNo = (TextView) rootView.findViewById(R.id.snbc_qrcode_cardno);
        tvDrawAmount = (TextView) rootView.findViewById(R.id.snbc_qrcode_draw_amount);
        tvTimeCountdown = (TextView) rootView.findViewById(R.id.snbc_qrcode_countdown);
        ivQRCode = (ImageView) rootView.findViewById(R.id.snbc_qrcode);

        tvBankcardNo.setText(ResUtil.getString(getActivity(),
                R.string.snbc_draw_qrcode_cardno, mCardTailNo));
        tvDrawAmount.setText(ResUtil.getString(getActivity(), R.string.snbc_draw_qrcode_amount,
                AmountUtils.amountFormatString(mDrawAmount)));
        // Before the first tick, the text shows whole minutes, for example "1" becomes "1:00".
        tvTimeCountdown.setText(CommonUtils2.newBuilderString("").append(mTimeLimit).append(":00").toString());

        // The size is 166 scaled by the app density. For example, a density of 3 gives a 498 px
        // square.
        mQRCodeDimension = (int)(App_Config.APP_MOBILE_DENSITY * 166);
        setQRCodeBitmap(mQRCodeValue);
        startTimeCountDown();
    }

    /**
     * 回收Bitmap占用的内存空间
     */
    private void recycledBitmap(Bitmap bitmap) {
        if (null != bitmap) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 生成并显示条形码，旧的条形码图片随后回收
     */
    private void setQRCodeBitmap(String qrcode) {
        // The old bitmap is kept until the new one is on the ImageView and only then recycled, so
        // the view never draws a recycled bitmap. If encoding returns null, the old image stays.
        Bitmap b = mQRCodeBitmap;
        mQRCodeBitmap = BarcodeEncoder.encodeQrCode(qrcode, mQRCodeDimension, mQRCodeDimension);
        if (null != mQRCodeBitmap) {
            ivQRCode.setImageBitmap(mQRCodeBitmap);
            // This guard avoids recycling the bitmap just set if the encoder returned the same
            // instance.
            if (b != mQRCodeBitmap) {
                recycledBitmap(b);
            }
        }
    }

    /**
     * 显示二维码已失效状态
     */
    private void setQRCodeInvalid() {
        mQRCodeHead.setBackgroundResource(R.drawable.bg_snbc_qrcode_up_gray);
        tvBankcardNo.setTextColor(ResUtil.getColor(getActivity(), R.color.color_666666));
        tvBankcardTips.setTextColor(ResUtil.getColor(getActivity(), R.color.color_353D44));
        mQRCodeValid.setVisibility(View.GONE);
        mQRCodeInvalid.setVisibility(View.VISIBLE);
    }

    /**
     * Only one timer is ever started. The limit is minutes converted to ms, for example 1 gives
     * 60000 ms, with a tick every 1000 ms.
     */
    private void startTimeCountDown() {
        if(mTimer == null) {
            mTimer = new QRCodeCountDownTimer(mTimeLimit * 60 * 1000, 1000);
            mTimer.start();
        }
    }

    /**
     * For example, 65 shows as "1:05". Seconds are padded to two digits, and minutes are not.
     */
    private void updateTimeCount(int second) {
        int min = second / 60;
        int sec = second % 60;
        tvTimeCountdown.setText(min + ":" + (sec < 10 ? "0" + sec : String.valueOf(sec)));
    }

    /**
     * 外露方法：点击物理返回键时，交给Fragment处理
     */
    public void backPressed() {
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            return;
        }
        confirmCloseView();
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            confirmCloseView();
            break;
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled and pending messages are dropped so nothing touches the views
        // after they are gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mHandler != null) {
            mHandler.removeMessages(MSG_UPDATE_COUNT);
            mHandler.removeMessages(MSG_TIME_END);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An expiry that happened while the page was hidden is applied here.
        if (isQRCodeExpired) {
            // QRCode已失效，直接显示页面
            setQRCodeInvalid();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            switch (msg.what) {
            case MSG_UPDATE_COUNT:
                // Ticks that arrive while not resumed are dropped. The first tick after resuming
                // corrects the display.
                if (!isResumed()) {
                    // 只在页面显示时刷新定时器
                    return;
                }
                int count = msg.arg1;
                if (count >= 0) {
                    updateTimeCount(count);
                }
                break;
            case MSG_TIME_END:
                // The page is not refreshed while hidden. The flag lets onResume show the expired
                // state.
                if (!isResumed()) {
                    // 页面被隐藏时，恢复时直接显示页面
                    isQRCodeExpired = true;
                    return;
                }
                setQRCodeInvalid();
                break;
            }
        }
    };

    /**
    * @desc 条形码倒计时计时器
    */
    class QRCodeCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture
         *      The number of millis in the future from the call to {@link #start()}
         *      until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval
         *      The interval along the way to receive
         *      {@link #onTick(long)} callbacks.
         */
        public QRCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /* (non-Javadoc)
         * @see android.os.CountDownTimer#onFinish()
         */
        @Override
        public void onFinish() {
            // Any queued tick is removed so it cannot overwrite the expired state, and any earlier
            // end message is removed so only one is pending.
            if(mHandler != null) {
                if(mHandler.hasMessages(MSG_UPDATE_COUNT)) {
                    mHandler.removeMessages(MSG_UPDATE_COUNT);
                }
                if(mHandler.hasMessages(MSG_TIME_END)) {
                    mHandler.removeMessages(MSG_TIME_END);
                }
                mHandler.sendEmptyMessage(MSG_TIME_END);
            }
        }

        /* (non-Javadoc)
         * @see android.os.CountDownTimer#onTick(long)
         */
        @Override
        public void onTick(long second) {
            // The argument is milliseconds remaining, per CountDownTimer. arg1 carries whole
            // seconds, for example 59400 becomes 59.
            if(mHandler != null) {
                // A pending tick is removed first so only the latest remaining time is queued.
                if(mHandler.hasMessages(MSG_UPDATE_COUNT)) {
                    mHandler.removeMessages(MSG_UPDATE_COUNT);
                }
                Message msg = mHandler.obtainMessage(MSG_UPDATE_COUNT);
                msg.arg1 = (int) (second / 1000);
                mHandler.sendMessage(msg);
            }
        }
    }
}
