package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.R;

/**
 * 单次快捷支付, 自定义Toast样式
 *
 *
 */
public class SingleClickPayToastDialog extends DialogFragment {

    //文字内容
    private static String money;
    /**
     * Read from the bundle at show time rather than from fragment arguments, so a recreated view
     * shows the values of the latest call.
     */
    private static String channel;

    //单例
    private static SingleClickPayToastDialog dialog;

    public interface SingleClickToastDismissListener{
        void onFinished();
    }

    private static SingleClickToastDismissListener listener;

    //延时消失
    private static Handler handler = new Handler() {
        // Any message dismisses the current toast, then notifies the listener stored at that
        // moment.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissToast();
            if(listener != null){
                listener.onFinished();
            }
        }
    };

    /**
     * Missing keys leave the fields untouched. A null bundle changes nothing.
     */
    private static void readArguments(Bundle bundle){
        if(bundle != null){
            if(bundle.containsKey("money")){
                money = bundle.getString("money");
            }
            if(bundle.containsKey("channel")){
                channel = bundle.getString("channel");
            }
        }
    }

    /**
     * Clears the values first, so a later view does not show stale text.
     */
    public static void dismissToast() {
        if (dialog != null) {
            try {
                money = null;
                channel = null;
                dialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                LogUtils2.logError("SingleClickPayToastDialog", e.getMessage());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.paysdk_dialog_singleclickpay_toast, container, false);
        // The part before the first "." is drawn at 40dp and the rest at 20dp. For example,
        // "12.50" gives "12" at 40dp and ".50" at 20dp. "12" is drawn entirely at 40dp.
        if (!TextUtils.isEmpty(money)) {
            int firstIndex = money.indexOf(".");
            int lastIndex = money.length();
            SpannableString ss = new SpannableString(money);
            if(firstIndex == -1) {
                ss.setSpan(new AbsoluteSizeSpan((int)(40), true), 0, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                // 40 是dp单位
                ss.setSpan(new AbsoluteSizeSpan((int) (40), true), 0, firstIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 20 是dp单位
                ss.setSpan(new AbsoluteSizeSpan((int)(20), true), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            TextView promotionMoney = root.findViewById(R.id.promotionMoney);
            promotionMoney.setText(ss);
        }else{
            // An empty amount becomes "0.00", shown as "0" at 40dp and ".00" at 20dp. The static
            // field is overwritten too.
            money = "0.00";
            SpannableString ss = new SpannableString(money);
            int firstIndex = money.indexOf(".");
            int lastIndex = money.length();
            // 40 是dp单位
            ss.setSpan(new AbsoluteSizeSpan((int) (40), true), 0, firstIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 20 是dp单位
            ss.setSpan(new AbsoluteSizeSpan((int)(20), true), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView promotionMoney = root.findViewById(R.id.promotionMoney);
            promotionMoney.setText(ss);
        }

        // An empty channel keeps the layout's default text.
        if(!TextUtils.isEmpty(channel)){
            TextView channelLab = root.findViewById(R.id.channelLab);
            channelLab.setText(channel);
        }
        return root;
    }

    /**
     * delay is in milliseconds. bundle may be null, in which case the amount shows "0.00".
     */
    public static void showSingleClickToast(FragmentManager manager, Bundle bundle, long delay, SingleClickToastDismissListener listener){
        /**
         * 弹窗弹出判断是否添加过，添加过先remove。
         */
        try {
            manager.executePendingTransactions();
            Fragment prev = manager.findFragmentByTag("SingleClickPayToastDialog");
            FragmentTransaction transaction = null;
            if(prev != null){
                transaction = manager.beginTransaction();
            }
            if(transaction != null){
                SingleClickPayToastDialog messageDialog = (SingleClickPayToastDialog)prev;
                transaction.remove(messageDialog).commitAllowingStateLoss();
            }
            // Reset before reading, so a key missing from this bundle does not carry over the
            // previous toast's value.
            money = null;
            channel = null;
            dialog = new SingleClickPayToastDialog();
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);

            //设置参数
            readArguments(bundle);

            SingleClickPayToastDialog.listener = listener;

            //设置Toast样式不可取消
            dialog.setCancelable(false);
            //执行添加
            dialog.show(manager, "SingleClickPayToastDialog");

            //消息体:绑定handler
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, delay);
        }catch (IllegalStateException e){
            LogUtils2.logError("SingleClickPayToastDialog", e.getMessage());
        }catch (Exception e){
            LogUtils2.logError("SingleClickPayToastDialog", e.getMessage());
        }

    }


}
