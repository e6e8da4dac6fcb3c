package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;

/**
 * 机器人问答中评价控件
 *
 */

public class RobotEvaluationView extends LinearLayout {
    /**
     * Both buttons and margView are looked up once in the constructor. The show methods below only
     * change their selection and visibility.
     */
    private Button goodEvaluateBtn;
    private Button badEvaluateBtn;
    private View margView;
    private OnClickListener listener;

    /**
     * This tolerates a null view, so a missing id in the layout does not throw. It is a separate
     * overload, not View.setSelected(boolean).
     */
    private void setSelected(View view, boolean isSelected) {
        if (view != null) {
            view.setSelected(isSelected);
        }
    }

    /**
     * 设置点击回调
     *
     * @param listener
     */
    public void setOnClickListener(OnClickListener listener) {
        // Inside this class the bare name OnClickListener means the nested interface. This method
        // therefore overloads View.setOnClickListener instead of overriding it, and clicks on the
        // view itself are unaffected.
        this.listener = listener;
    }

    /**
     * 显示差评
     */
    public void showBadEvaluation() {
        // This does nothing when the app code is SNLM or XSD, so the view keeps its previous state
        // there. Otherwise it shows only the selected bad button and hides the good button and
        // margView.
        if (!"SNLM".equals(YunXinConfig.getInstance().getAppCode())) {
            if (!"XSD".equals(YunXinConfig.getInstance().getAppCode())) {
                setSelected(goodEvaluateBtn, false);
                setSelected(badEvaluateBtn, true);
                ViewUtils.setViewVisibility(margView, View.GONE);
                ViewUtils.setViewVisibility(goodEvaluateBtn, View.GONE);
                ViewUtils.setViewVisibility(badEvaluateBtn, View.VISIBLE);
            }
        }
    }


    /**
     * 显示未评价
     */
    public void showDefaultEvaluation() {
        // It has the same app-code guard. It shows both buttons unselected, with margView between
        // them.
        if (!"SNLM".equals(YunXinConfig.getInstance().getAppCode())) {
            if (!"XSD".equals(YunXinConfig.getInstance().getAppCode())) {

                setSelected(goodEvaluateBtn, false);
                setSelected(badEvaluateBtn, false);
                ViewUtils.setViewVisibility(margView, View.VISIBLE);
                ViewUtils.setViewVisibility(goodEvaluateBtn, View.VISIBLE);
                ViewUtils.setViewVisibility(badEvaluateBtn, View.VISIBLE);
            }
        }
    }

    /**
     * 显示好评
     */
    public void showGoodEvaluation() {
        // It has the same app-code guard and mirrors showBadEvaluation: only the selected good
        // button stays visible.
        if (!"SNLM".equals(YunXinConfig.getInstance().getAppCode())) {
            if (!"XSD".equals(YunXinConfig.getInstance().getAppCode())) {
                setSelected(goodEvaluateBtn, true);
                setSelected(badEvaluateBtn, false);
                ViewUtils.setViewVisibility(margView, View.GONE);
                ViewUtils.setViewVisibility(goodEvaluateBtn, View.VISIBLE);
                ViewUtils.setViewVisibility(badEvaluateBtn, View.GONE);
            }
        }
    }


    /**
     * 不显示评价
     */

    public void unShowEvaluation() {
        // This has no app-code guard, so it hides everything for every app.
        setSelected(goodEvaluateBtn, false);
        setSelected(badEvaluateBtn, false);
        ViewUtils.setViewVisibility(margView, View.GONE);
        ViewUtils.setViewVisibility(goodEvaluateBtn, View.GONE);
        ViewUtils.setViewVisibility(badEvaluateBtn, View.GONE);
    }

    public RobotEvaluationView(Context context) {
        this(context, null);
    }

    public RobotEvaluationView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobotEvaluationView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.robot_evaluate_view, this);
        goodEvaluateBtn = (Button) findViewById(R.id.robot_good_evaluate_btn);
        badEvaluateBtn = (Button) findViewById(R.id.robot_bad_evaluate_btn);
        margView = findViewById(R.id.marg_view);
        // View.OnClickListener is written out because the bare name means the nested interface. A
        // click only reports to the listener; the selection changes only through the show methods.
        goodEvaluateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An offline click shows a toast and never reaches the listener. An online click
                // with no listener set is dropped.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    if (listener != null) {
                        listener.onGoodClick();
                    }
                } else {
                    Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
        badEvaluateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isNetworkAvailable(context)) {
                    if (listener != null) {
                        listener.onBadClick();
                    }
                } else {
                    Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    public interface OnClickListener {
        /**
         * 好评点击回调
         */
        void onGoodClick();

        /**
         * 差评点击回调
         */
        void onBadClick();
    }
}
