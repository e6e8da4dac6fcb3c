package com.mivaro.mobile.yunxin.ui.view.message.appointcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.TemplateMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.TemplateMsgEntity.ButtonObj;
import com.mivaro.mobile.yunxin.ui.bean.TemplateMsgEntity.ContentObj;
import com.mivaro.mobile.yunxin.ui.bean.TemplateMsgEntity.TextObj;
import com.mivaro.mobile.yunxin.ui.service.helper.TemplateMsgHelper;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.util.List;

public abstract class BaseAppointCardMessageView extends BaseStateMessageView {
    private static final String TAG = "BaseAppointCardMessageView";
    private TextView mTitle;
    private LinearLayout mTextContent;
    private TextView mExamineBtn;

    public BaseAppointCardMessageView(Context context) {
        this(context, null);
    }

    public BaseAppointCardMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds one styled span from a text object; null in gives null out. Each style covers the
     * whole string. Size is read as an integer in dp, and a non-numeric size throws here. Any
     * non-empty bold value turns bold on; the value itself is not read.
     */
    private SpannableString getText(TemplateMsgEntity.StringObj result) {
        if (result == null) {
            return null;
        }
        SpannableString spannableString = new SpannableString(result.getText());
        if (!TextUtils.isEmpty(result.getSize())) {
            spannableString.setSpan(new AbsoluteSizeSpan(Integer.valueOf(result.getSize()), true),
                    0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (!TextUtils.isEmpty(result.getColor())) {
            spannableString.setSpan(new ForegroundColorSpan(parseColor(result.getColor())), 0,
                    spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (!TextUtils.isEmpty(result.getBold())) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Accepts colours with or without "#", e.g. "ff0000" becomes "#ff0000". An empty or
     * unparseable value falls back to #333333.
     */
    private int parseColor(String color) {
        try {
            // 防御
            if (TextUtils.isEmpty(color)) {
                return Color.parseColor("#333333");
            }
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (Exception e) {
            return Color.parseColor("#333333");
        }
    }

    @Override
    protected void findView() {
        super.findView();
        mTitle = (TextView) findViewById(R.id.appoint_title);
        mTextContent = (LinearLayout) findViewById(R.id.text_content);
        mExamineBtn = (TextView) findViewById(R.id.appoint_btn);
    }


    @Override
    public void showMessage(SuningBaseActivity suningBaseActivity, MsgEntity msgEntity, ConversationEntity theSession, List<MsgEntity> messageList, int position) {
        super.showMessage(suningBaseActivity, msgEntity, theSession, messageList, position);
        // TextViews for the rows are built from context below, so nothing is bound without it.
        if (msgEntity == null || context == null) {
            return;
        }
        TemplateMsgEntity templateMsgEntity = TemplateMsgHelper.decodeTemplateFromMsgEntity(msgEntity);
        if (templateMsgEntity == null) {
            return;
        }
        ContentObj content = templateMsgEntity.getCustomerContent();
        if (content == null){
            return;
        }
        List<TextObj> textObjList = content.getDescription();
        // The title and rows are rebuilt only when the description is non-empty. Otherwise the
        // earlier title and rows stay.
        if (textObjList != null && textObjList.size() > 0) {

            TextObj textObj = content.getTitle();

            if (textObj != null) {
                List<TemplateMsgEntity.StringObj> stringObjList = textObj.getText();
                if (stringObjList != null && stringObjList.size() > 0) {
                    // Only the first string of the title is shown.
                    TemplateMsgEntity.StringObj stringObj = stringObjList.get(0);
                    mTitle.setText(getText(stringObj));
                }
            }
            // The view is reused, so old rows must be removed or they pile up.
            mTextContent.removeAllViews();
            int textCount = textObjList.size();

            for (int i = 0; i < textCount; i++) {
                final TextObj txtObj = textObjList.get(i);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // Null or empty entries still add an empty TextView, so the row count always
                // equals the description size.
                if (txtObj != null && txtObj.getText() != null && txtObj.getText().size() > 0) {
                    for (TemplateMsgEntity.StringObj stringObj : txtObj.getText()) {
                        SpannableString spannableString = getText(stringObj);
                        if (!TextUtils.isEmpty(spannableString)) {
                            spannableStringBuilder.append(spannableString);
                        }
                    }
                }
                TextView textView = new TextView(context);
                textView.setTextColor(ContextCompat.getColor(context, R.color.yx_color_222222));
                // The size is in sp; a span with its own size overrides it.
                textView.setTextSize(14);
                textView.setText(spannableStringBuilder);

                mTextContent.addView(textView);
            }
        }

        // Only the first button is shown. With no button, the text and click listener are cleared
        // from the view.
        if (content.getButtons() == null || content.getButtons().size() <= 0 || content.getButtons().get(0) == null) {
            mExamineBtn.setText("");
            mExamineBtn.setOnClickListener(null);
            return;
        }
        final ButtonObj buttonObj = content.getButtons().get(0);
        mExamineBtn.setText(buttonObj.getText());
        mExamineBtn.setTextColor(parseColor(buttonObj.getColor()));
        mExamineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a presenter is set, or on a button without an event, do nothing.
                if (mPresenter == null || buttonObj.getEvent() == null) {
                    return;
                }
                mPresenter.appoint(buttonObj.getEvent());
            }
        });
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }
}
