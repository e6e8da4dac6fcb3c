package com.mivaro.mobile.yunxin.ui.view.message.evaluate;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.EvaluationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseTimeMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.SuningYXDLBaseActivity;

import text.CommonUtils2;

import java.util.List;

/**
 * 评价的基类
 */

public abstract class BaseEvaluateMessageView extends BaseTimeMessageView implements View.OnClickListener {
    private static final String TAG = "EvaluateView";
    /**
     * Star levels. Levels 1 to 3 show the dissatisfaction layout and levels 4 and 5 hide it (see
     * changeUnSatisfiedText).
     */
    public static final int STAR_NUMBER_ONE = 1;//1星
    public static final int STAR_NUMBER_TWO = 2;
    public static final int STAR_NUMBER_THREE = 3;
    public static final int STAR_NUMBER_FOUR = 4;
    public static final int STAR_NUMBER_FIVE = 5;//5星

    private TextView mHeaderTV;
    private TextView mResultTV;

    //1星到5星
    private ImageView mStarOneIV;
    private ImageView mStarTwoIV;
    private ImageView mStarThreeIV;
    private ImageView mStarFourIV;
    private ImageView mStarFiveIV;

    // 不满意二级界面
    private View mUnSatisfiedLayout;
    private TextView mUnSatisfiedOneBTN;
    private TextView mUnSatisfiedTwoBTN;
    private TextView mUnSatisfiedThreeBTN;

    //自定义内容
    private TextView mCustomTV;
    //底部收集评价按钮
    private TextView mSubmitBTN;


    /**
     * 保存的评价ChatId
     */
    private String savedChatId;

    /**
     * 回传的评价结果
     */
    private EvaluationEntity mEvaluationEntity;

    /**
     * 评价输入法管理
     */
    private InputMethodManager mInputMethodManager;

    /**
     * 用户输入的评价内容
     */
    private StringBuilder mEvaluateStrMemory = new StringBuilder();

    /**
     * 评价详细内容的Fragment
     */
    private EvaluateDetailDialogFragment detailDialogFragment;

    /**
     * Views are bound in findView and are used without null checks, so the layout must contain
     * every id looked up there.
     */
    public BaseEvaluateMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

    /**
     * Every star tag starts as true, which is the five-star state, and every reason tag starts as
     * false. getEvaluateResult casts the star tags without a null check, so these initial tags
     * must be set.
     */
    @Override
    protected void findView() {
        super.findView();

        mHeaderTV = (TextView) findViewById(R.id.item_tip);
        mResultTV = (TextView) findViewById(R.id.evaluate_result);
        mUnSatisfiedLayout = findViewById(R.id.un_satisfied_layout);

        mStarOneIV = (ImageView) findViewById(R.id.evaluate_star_one);
        mStarOneIV.setOnClickListener(this);
        mStarOneIV.setTag(true);

        mStarTwoIV = (ImageView) findViewById(R.id.evaluate_star_two);
        mStarTwoIV.setOnClickListener(this);
        mStarTwoIV.setTag(true);

        mStarThreeIV = (ImageView) findViewById(R.id.evaluate_star_three);
        mStarThreeIV.setOnClickListener(this);
        mStarThreeIV.setTag(true);

        mStarFourIV = (ImageView) findViewById(R.id.evaluate_star_four);
        mStarFourIV.setOnClickListener(this);
        mStarFourIV.setTag(true);

        mStarFiveIV = (ImageView) findViewById(R.id.evaluate_star_five);
        mStarFiveIV.setOnClickListener(this);
        mStarFiveIV.setTag(true);

        mUnSatisfiedOneBTN = (TextView) findViewById(R.id.evaluate_fmanmi_one);
        mUnSatisfiedOneBTN.setTag(false);

        mUnSatisfiedOneBTN.setOnClickListener(this);
        mUnSatisfiedTwoBTN = (TextView) findViewById(R.id.evaluate_fmanmi_two);
        mUnSatisfiedTwoBTN.setTag(false);
        mUnSatisfiedTwoBTN.setOnClickListener(this);
        mUnSatisfiedThreeBTN = (TextView) findViewById(R.id.evaluate_fmanmi_three);
        mUnSatisfiedThreeBTN.setTag(false);
        mUnSatisfiedThreeBTN.setOnClickListener(this);
        mCustomTV = (TextView) findViewById(R.id.evaluate_more);
        mCustomTV.setEnabled(true);
        mCustomTV.setOnClickListener(this);
        mSubmitBTN = (TextView) findViewById(R.id.submit_btn);
        mSubmitBTN.setEnabled(true);
        mSubmitBTN.setOnClickListener(this);

        initHeader();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_evaluate_view;
    }

    /**
     * 获取评价内容
     */
    public EvaluationEntity getEvaluateResult() {

        if (mEvaluationEntity == null) {
            mEvaluationEntity = new EvaluationEntity();
        }
        //总结评价
        String opinion = EvaluationEntity.OPTION_VALUE_VERY_MANYI;
        boolean isOne = (Boolean) mStarOneIV.getTag();
        boolean isTwo = (Boolean) mStarTwoIV.getTag();
        boolean isThree = (Boolean) mStarThreeIV.getTag();
        boolean isFour = (Boolean) mStarFourIV.getTag();
        boolean isFive = (Boolean) mStarFiveIV.getTag();
        // Only the contiguous patterns match, for example 1-2-3 lit and 4-5 off gives YIBAN. All
        // five lit, or any pattern the set*Click methods never produce, falls back to VERY_MANYI.
        if (isOne && isTwo && isThree && isFour && !isFive) {
            opinion = EvaluationEntity.OPTION_VALUE_MANYI;
        } else if (isOne && isTwo && isThree && !isFour && !isFive) {
            opinion = EvaluationEntity.OPTION_VALUE_YIBAN;
        } else if (isOne && isTwo && !isThree && !isFour && !isFive) {
            opinion = EvaluationEntity.OPTION_VALUE_FMANYI;
        } else if (isOne && !isTwo && !isThree && !isFour && !isFive) {
            opinion = EvaluationEntity.OPTION_VALUE_VERY_FMANYI;
        }
        mEvaluationEntity.setOpinion(opinion);

        //不满意类型
        StringBuffer unSatisfy = new StringBuffer("");

        boolean isUnSatisfiedOne = mUnSatisfiedOneBTN.getTag() == null ? false : (Boolean) mUnSatisfiedOneBTN.getTag();
        boolean isUnSatisfiedTwo = mUnSatisfiedTwoBTN.getTag() == null ? false : (Boolean) mUnSatisfiedTwoBTN.getTag();
        boolean isUnSatisfiedThree = mUnSatisfiedThreeBTN.getTag() == null ? false : (Boolean) mUnSatisfiedThreeBTN.getTag();
        // Builds a comma list of the selected reasons: 1+2+3 gives "1,2,3", 1+2 gives "1,2," and
        // then "1,2", only 2 gives "2", and none gives "". Hiding the layout at 4 or 5 stars does
        // not reset these tags, so earlier selections are still reported.
        if (isUnSatisfiedOne) {
            unSatisfy.append("1"+",");
        }
        if (isUnSatisfiedTwo) {
            unSatisfy.append("2"+",");
        }
        if (isUnSatisfiedThree) {
            unSatisfy.append("3");
        }

        String str = unSatisfy.toString();
        if (str.endsWith(",")){
            str =  str.substring(0,str.length()-1);
        }
        mEvaluationEntity.setUnsatisfy(str);

        //描述
        if (!TextUtils.isEmpty(mEvaluateStrMemory.toString())) {
            mEvaluationEntity.setDesp(mEvaluateStrMemory.toString());
        }else {
            mEvaluationEntity.setDesp("");
        }

        SuningLog.i(TAG, CommonUtils2.newBuilderString("getEvaluateResult result = ").append(mEvaluationEntity).toString());

        return mEvaluationEntity;
    }

    /**
     * Runs on every showMessage, because mActivity is not known until then.
     */
    protected void initInputManager() {
        if (mActivity != null) {
            mInputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each star click hides the keyboard before it changes the rating.
        if (id == R.id.evaluate_star_one) {
            if (mPresenter != null) {
                mPresenter.hideKeyboard();
            }
            setFirstClick();
        } else if (id == R.id.evaluate_star_two) {
            if (mPresenter != null) {
                mPresenter.hideKeyboard();
            }
            setSecondClick();
        } else if (id == R.id.evaluate_star_three) {
            if (mPresenter != null) {
                mPresenter.hideKeyboard();
            }
            setThirdClick();
        } else if (id == R.id.evaluate_star_four) {
            if (mPresenter != null) {
                mPresenter.hideKeyboard();
            }
            setFourthClick();
        } else if (id == R.id.evaluate_star_five) {
            if (mPresenter != null) {
                mPresenter.hideKeyboard();
            }
            setFiveClick();
        } else if (id == R.id.evaluate_fmanmi_one) {
            setEvaluateUnSatisfiedStyle(mUnSatisfiedOneBTN);
        } else if (id == R.id.evaluate_fmanmi_two) {
            setEvaluateUnSatisfiedStyle(mUnSatisfiedTwoBTN);
        } else if (id == R.id.evaluate_fmanmi_three) {
            setEvaluateUnSatisfiedStyle(mUnSatisfiedThreeBTN);
        } else if (id == R.id.submit_btn) {
            // Submitting needs both a presenter and a conversation. If either is missing, the
            // click does nothing.
            if (mPresenter != null && mCurConversation != null) {
                mPresenter.onEvaluateSubmit(getEvaluateResult(), mCurConversation);
            }
        } else if (id == R.id.evaluate_more) {
            // Focus taken here is given back with changeFocus(true) in dismissDialogFragment.
            showDialogFragment();
            if (mPresenter != null) {
                mPresenter.changeFocus(false);
            }
        }
    }

    @Override
    public void showMessage(final SuningBaseActivity activity, final MsgEntity msgEntity, final ConversationEntity conversationEntity, final List<MsgEntity> list, final int position) {
        super.showMessage(activity, msgEntity, conversationEntity, list, position);

        initInputManager();

        // The early return leaves savedChatId and the shown rating unchanged.
        if (mCurConversation == null) {
            return;
        }
        // Saved data is reloaded only when the chat id changes. Rebinding this view for the same
        // chat keeps the user's unsubmitted edits. An empty savedChatId always counts as a new
        // chat.
        boolean notSameChat = TextUtils.isEmpty(savedChatId) || !savedChatId.equals(conversationEntity.getChatId());
        //先保存
        savedChatId = conversationEntity.getChatId();
        SuningLog.i(TAG, "fun:showMessage:notSameChat" + notSameChat);
        if (notSameChat) {
            mEvaluationEntity = querySavedEvaluation();
            if (mEvaluationEntity == null) {
                SuningLog.i(TAG, "fun:showMessage:EvaluationEntitynull");
            } else {
                SuningLog.i(TAG, CommonUtils2.newBuilderString("fun:showMessage:EvaluationEntity").append(mEvaluationEntity.toString()).toString());
            }
            update(mEvaluationEntity);
        }
    }

    /**
     * A null entity only resets the stars to five and leaves the reasons and the text untouched.
     * An opinion value that is not recognised leaves the stars as they were. An empty opinion
     * means five stars.
     */
    public void update(EvaluationEntity evaluationEntity) {
        if (evaluationEntity == null) {
            setFiveClick();
            return;
        }
        //设置星数
        if (!TextUtils.isEmpty(evaluationEntity.getOpinion())) {
            if (EvaluationEntity.OPTION_VALUE_VERY_MANYI.equals(evaluationEntity.getOpinion())) {
                setFiveClick();
            } else if (EvaluationEntity.OPTION_VALUE_MANYI.equals(evaluationEntity.getOpinion())) {
                setFourthClick();
            } else if (EvaluationEntity.OPTION_VALUE_YIBAN.equals(evaluationEntity.getOpinion())) {
                setThirdClick();
            } else if (EvaluationEntity.OPTION_VALUE_FMANYI.equals(evaluationEntity.getOpinion())) {
                setSecondClick();
            } else if (EvaluationEntity.OPTION_VALUE_VERY_FMANYI.equals(evaluationEntity.getOpinion())) {
                setFirstClick();
            }
        } else {
            setFiveClick();
        }
        //设置不满意选项
        setWitchSigned(evaluationEntity);
        //设置自定义描述
        if (!TextUtils.isEmpty(evaluationEntity.getDesp())) {
            // The existing builder is cleared and refilled rather than replaced, so
            // showDialogFragment always reads the same instance.
            mEvaluateStrMemory.delete(0, mEvaluateStrMemory.length());
            mEvaluateStrMemory.append(evaluationEntity.getDesp());
            mCustomTV.setText(mEvaluateStrMemory.toString());
        } else {
            mEvaluateStrMemory.delete(0, mEvaluateStrMemory.length());
            mCustomTV.setText("");
        }
    }


    private void initHeader() {
        // The prompt is shown only for server messages.
        if (isServerMsg()) {
            mHeaderTV.setVisibility(View.VISIBLE);
            mHeaderTV.setText("亲，请对我们的客服服务进行评价");
        } else {
            mHeaderTV.setVisibility(View.GONE);
        }
    }

    /**
     * A missing tag is treated as false and is written back as false, so later reads see a
     * Boolean.
     */
    private boolean getEvaluateCommonTag(View v) {
        if (v.getTag() == null) {
            v.setTag(false);
            return false;
        }
        return (Boolean) v.getTag();
    }

    private void setEvaluateStarStyle(ImageView imageView, boolean isSelected) {
        imageView.setTag(isSelected);
    }

    private void markEvaluateNotUnSatisfied(TextView textView) {
        textView.setTag(false);
        textView.setBackgroundResource(R.drawable.bg_evaluate_unsatsfied_normal);
        textView.setTextColor(ContextCompat.getColor(context, R.color.yx_common_list_decs_down));
    }

    private void markEvaluateUnSatisfied(TextView textView) {
        textView.setTag(true);
        textView.setBackgroundResource(R.drawable.bg_evaluate_unsatsfied_selected);
        textView.setTextColor(ContextCompat.getColor(context, R.color.yx_white));
    }

    /**
     * Toggles the button: a selected one goes back to the normal style and an unselected one
     * becomes selected. The new tag is the inverse of the old one.
     */
    private void setEvaluateUnSatisfiedStyle(TextView textView) {
        boolean isNormal = getEvaluateCommonTag(textView);
        if (isNormal) {
            textView.setBackgroundResource(R.drawable.bg_evaluate_unsatsfied_normal);
            textView.setTextColor(ContextCompat.getColor(context, R.color.yx_common_list_decs_down));
        } else {
            textView.setBackgroundResource(R.drawable.bg_evaluate_unsatsfied_selected);
            textView.setTextColor(ContextCompat.getColor(context, R.color.yx_white));
        }
        textView.setTag(!isNormal);

    }

    /**
     * Empty text is ignored, so the label keeps its previous result.
     */
    private void setEvaluateText(String evaluateValue) {
        if (!TextUtils.isEmpty(evaluateValue)) {
            mResultTV.setText(evaluateValue);
        }
    }

    /**
     * Reads the comma list by substring: a reason is marked when its digit appears anywhere. Only
     * buttons whose digit appears are touched, and the others keep their current tag and style.
     */
    private void setWitchSigned(EvaluationEntity evaluationEntity) {
        if (TextUtils.isEmpty(evaluationEntity.getUnsatisfy())) {
            markEvaluateNotUnSatisfied(mUnSatisfiedOneBTN);
            markEvaluateNotUnSatisfied(mUnSatisfiedTwoBTN);
            markEvaluateNotUnSatisfied(mUnSatisfiedThreeBTN);
            return;
        }

        if (evaluationEntity.getUnsatisfy().contains("1")) {
            markEvaluateUnSatisfied(mUnSatisfiedOneBTN);
        }

        if (evaluationEntity.getUnsatisfy().contains("2")) {
            markEvaluateUnSatisfied(mUnSatisfiedTwoBTN);

        }
        if (evaluationEntity.getUnsatisfy().contains("3")) {
            markEvaluateUnSatisfied(mUnSatisfiedThreeBTN);

        }
    }

    /**
     * Each level lights the first N stars with that level's own "_h" drawable and shows the rest
     * with their "_n" drawables. The tags must match, because getEvaluateResult derives the
     * opinion from the tags and not from the images.
     */
    private void setFirstClick() {
        setEvaluateStarStyle(mStarOneIV, true);
        setEvaluateStarStyle(mStarTwoIV, false);
        setEvaluateStarStyle(mStarThreeIV, false);
        setEvaluateStarStyle(mStarFourIV, false);
        setEvaluateStarStyle(mStarFiveIV, false);
        mStarOneIV.setBackgroundResource(R.drawable.chaping_h);
        mStarTwoIV.setBackgroundResource(R.drawable.bumanyi_n);
        mStarThreeIV.setBackgroundResource(R.drawable.couhe_n);
        mStarFourIV.setBackgroundResource(R.drawable.manyi_n);
        mStarFiveIV.setBackgroundResource(R.drawable.wanmei_n);
        setEvaluateText(context.getString(R.string.evaluate_result_fbumanyi));
        changeUnSatisfiedText(STAR_NUMBER_ONE);
    }

    private void setSecondClick() {
        setEvaluateStarStyle(mStarOneIV, true);
        setEvaluateStarStyle(mStarTwoIV, true);
        setEvaluateStarStyle(mStarThreeIV, false);
        setEvaluateStarStyle(mStarFourIV, false);
        setEvaluateStarStyle(mStarFiveIV, false);
        mStarOneIV.setBackgroundResource(R.drawable.bumanyi_h);
        mStarTwoIV.setBackgroundResource(R.drawable.bumanyi_h);
        mStarThreeIV.setBackgroundResource(R.drawable.couhe_n);
        mStarFourIV.setBackgroundResource(R.drawable.manyi_n);
        mStarFiveIV.setBackgroundResource(R.drawable.wanmei_n);
        setEvaluateText(context.getString(R.string.evaluate_result_bumanyi));
        changeUnSatisfiedText(STAR_NUMBER_TWO);
    }

    private void setThirdClick() {
        setEvaluateStarStyle(mStarOneIV, true);
        setEvaluateStarStyle(mStarTwoIV, true);
        setEvaluateStarStyle(mStarThreeIV, true);
        setEvaluateStarStyle(mStarFourIV, false);
        setEvaluateStarStyle(mStarFiveIV, false);
        mStarOneIV.setBackgroundResource(R.drawable.couhe_h);
        mStarTwoIV.setBackgroundResource(R.drawable.couhe_h);
        mStarThreeIV.setBackgroundResource(R.drawable.couhe_h);
        mStarFourIV.setBackgroundResource(R.drawable.manyi_n);
        mStarFiveIV.setBackgroundResource(R.drawable.wanmei_n);
        setEvaluateText(context.getString(R.string.evaluate_result_yiban));
        changeUnSatisfiedText(STAR_NUMBER_THREE);
    }

    private void setFourthClick() {
        setEvaluateStarStyle(mStarOneIV, true);
        setEvaluateStarStyle(mStarTwoIV, true);
        setEvaluateStarStyle(mStarThreeIV, true);
        setEvaluateStarStyle(mStarFourIV, true);
        setEvaluateStarStyle(mStarFiveIV, false);
        mStarOneIV.setBackgroundResource(R.drawable.manyi_h);
        mStarTwoIV.setBackgroundResource(R.drawable.manyi_h);
        mStarThreeIV.setBackgroundResource(R.drawable.manyi_h);
        mStarFourIV.setBackgroundResource(R.drawable.manyi_h);
        mStarFiveIV.setBackgroundResource(R.drawable.wanmei_n);
        setEvaluateText(context.getString(R.string.evaluate_result_manyi));
        changeUnSatisfiedText(STAR_NUMBER_FOUR);
    }

    private void setFiveClick() {
        setEvaluateStarStyle(mStarOneIV, true);
        setEvaluateStarStyle(mStarTwoIV, true);
        setEvaluateStarStyle(mStarThreeIV, true);
        setEvaluateStarStyle(mStarFourIV, true);
        setEvaluateStarStyle(mStarFiveIV, true);
        mStarOneIV.setBackgroundResource(R.drawable.wanmei_h);
        mStarTwoIV.setBackgroundResource(R.drawable.wanmei_h);
        mStarThreeIV.setBackgroundResource(R.drawable.wanmei_h);
        mStarFourIV.setBackgroundResource(R.drawable.wanmei_h);
        mStarFiveIV.setBackgroundResource(R.drawable.wanmei_h);
        setEvaluateText(context.getString(R.string.evaluate_result_fmanyi));
        changeUnSatisfiedText(STAR_NUMBER_FIVE);
    }

    /**
     * Only the visibility changes. The selected reasons and their tags stay as they are.
     */
    private void changeUnSatisfiedText(int level) {
        if (level > STAR_NUMBER_THREE) {
            mUnSatisfiedLayout.setVisibility(View.GONE);
        } else {
            mUnSatisfiedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查询本地器已保存的评价
     */
    private EvaluationEntity querySavedEvaluation() {
        // Lookup is keyed by channel id and contact id, not by chat id.
        EvaluationEntity entity = DataBaseManager.queryEvaluation(context,
                mCurConversation.getChannelId(),
                mCurConversation.getContactId());
        return entity;
    }

    /**
     * ----------------------------评价详细内容---------------------------------------
     */

    /**
     * 显示自定义Fragment
     */
    private void showDialogFragment() {
        // The fragment and its listener are created once and reused. The listener reads the field,
        // so it always dismisses the current instance. Any exception here is only logged, and the
        // dialog is not shown.
        if (mActivity == null) return;
        try {
            if (detailDialogFragment == null) {
                detailDialogFragment = new EvaluateDetailDialogFragment();

                detailDialogFragment.setEvaluationEditFinishListenr(new EvaluateDetailDialogFragment.EvaluationEditFinishListenr() {
                    @Override
                    public void onEditFinish(String content, boolean isFlag) {
                        dismissDialogFragment(detailDialogFragment, content, isFlag);
                    }
                });
            }
            FragmentManager mFragmentManager = mActivity.getFragmentManager();
            detailDialogFragment.show(mFragmentManager, "evaluate");
            // The saved text is handed over after show() on every opening, so the dialog starts
            // with the current description.
            detailDialogFragment.setMemoryString(mEvaluateStrMemory.toString());
        } catch (Exception e) {
            SuningLog.e("fun:showDialogFragment error");
        }
    }

    private void dismissDialogFragment(DialogFragment dialogFragment, String content, boolean isFlag) {
        // Null or empty content is stored as "". The builder is updated whatever isFlag is, but
        // the label is refreshed only when isFlag is false.
        String tempContent = TextUtils.isEmpty(content) ? "" : content;
        dialogFragment.dismiss();
        hideKeyboard();
        mEvaluateStrMemory.delete(0, mEvaluateStrMemory.length());
        mEvaluateStrMemory.append(tempContent);
        if (!isFlag) {
            if (mCustomTV != null) {
                mCustomTV.setText(mEvaluateStrMemory.toString());
            }
        }
        if (mPresenter != null) {
            mPresenter.changeFocus(true);
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // toggleSoftInput would open a hidden keyboard, so it is called only when the input method
        // is reported as showing.
        if (mInputMethodManager != null && InputManagerUtils.isInputMethodShow()) {
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
