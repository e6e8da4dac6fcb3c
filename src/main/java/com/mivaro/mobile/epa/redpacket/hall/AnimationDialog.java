package com.mivaro.mobile.epa.redpacket.hall;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.view.FrameAnimator;
import text.CommonUtils2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 等待对话框DialogFragment
 */

public class AnimationDialog extends DialogFragment {
    private static final String TAG = AnimationDialog.class.getSimpleName();
    private static AnimationDialog dialogInstance;
    private static Timer timer;
    private boolean isRedayDismis;
    private float textSize;
    private TextView content;
    private int tick;
    private static String self;
    private static final float TEXT_START_SIZE = 10f;
    private static final float TEXT_LAST_SIZE = 40f;

    private static final int TEXT_TICK = 10;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isRedayDismis = true;
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.redpackets_dialog_rp_animation, container, false);
        content = (TextView) view.findViewById(R.id.content);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rp_load);
        int[] resourceIds = new int[]{R.drawable.redpackets_gif_01, R.drawable.redpackets_gif_02, R.drawable.redpackets_gif_03,
                R.drawable.redpackets_gif_04, R.drawable.redpackets_gif_05, R.drawable.redpackets_gif_06, R.drawable.redpackets_gif_07,
                R.drawable.redpackets_gif_08, R.drawable.redpackets_gif_09};
        int[] durations = new int[]{100, 100, 100, 100, 100, 100, 100, 100, 100};
        FrameAnimator animation = new FrameAnimator(relativeLayout, resourceIds, durations);

        CommonUtils2.setTextAppended(new StringBuilder(),self, "", content);
        int duration = 0;
        for (int i = 0; i < durations.length; i++) {
            duration += durations[i];
        }

        textSize = TEXT_START_SIZE;
        long l = duration / TEXT_TICK;
        timer.schedule(task, 0, l);
        handler.sendEmptyMessageDelayed(0, duration);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isRedayDismis) {
                    dismissDialog();
                }
            }
        });

        return view;
    }

    public static void dismissDialog() {
        if (dialogInstance != null) {
            try {
                dialogInstance.dismissAllowingStateLoss();
                dialogInstance = null;
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    TimerTask task = new TimerTask() {
        public void run() {
            if (tick > TEXT_TICK - 1) {
                cancel();
                return;
            }
            try {
                textSize = textSize + 6.0f;
                if (textSize > TEXT_LAST_SIZE) {
                    textSize = TEXT_LAST_SIZE;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    }
                });
                tick++;
            } catch (Exception e) {
                cancel();
                LogUtils.logException(e);
            }
        }
    };

    public static AnimationDialog show(FragmentManager manager, String amount, boolean cancelable) {
        Fragment f = manager.findFragmentByTag(TAG);
        if (f != null) {
            CommonUtils2.removeFragment(manager, f);
        }
        AnimationDialog df = new AnimationDialog();
        df.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dark_dialog);
        if (timer == null) {
            timer = new Timer();
        }
        dialogInstance = df;
        dialogInstance.setCancelable(cancelable);
        self = AmountUtils.convertF2Y(amount);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(dialogInstance, TAG);
        transaction.commitAllowingStateLoss();
        return dialogInstance;
    }
}
