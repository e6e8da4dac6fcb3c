package com.mivaro.mobile.yunxin.ui.view.message.oto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXBaseChatFragment;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.TemplateMsgEntity;
import com.mivaro.mobile.yunxin.ui.service.helper.TemplateMsgHelper;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.SuningYXDLBaseActivity;

import text.CommonUtils2;

import java.util.List;

/**
 * Base view for template card messages. It binds a decoded TemplateMsgEntity's customer content to
 * the shared card views and routes clicks on the card, buttons and text spans.
 */
public abstract class BaseOTOMessageView extends BaseHeaderMessageView {
    protected static final String TAG = "BaseOTOMessageView";

    /**
     * Star images by fill. Index 0..9 is the tenths of a partial star and index 10 is a full star,
     * so indices must stay within 0..10.
     */
    private static int[] starRes = new int[] {
            R.drawable.star_yellow_0,
            R.drawable.star_yellow_1,
            R.drawable.star_yellow_2,
            R.drawable.star_yellow_3,
            R.drawable.star_yellow_4,
            R.drawable.star_yellow_5,
            R.drawable.star_yellow_6,
            R.drawable.star_yellow_7,
            R.drawable.star_yellow_8,
            R.drawable.star_yellow_9,
            R.drawable.star_yellow_full
    };

    protected LinearLayout templateLayout;
    protected TextView templateSeparateTV;
    protected View templateChatSpaceView;
    protected ImageView templateSendErrorIV;
    protected ProgressBar templateSendProgressPB;
    protected TextView templateTitleTV;
    protected TextView templateLabelOneTV;
    protected TextView templateLabelTwoTV;
    protected View templateLineOneV;
    protected View templateLineTwoV;

    protected ImageView templateImageIV;
    protected TextView templateDescOneTV;
    protected TextView templateDescTwoTV;
    protected TextView templateDescThrTV;
    protected TextView templateDescFouTV;

    protected LinearLayout templateDescStarLL;
    protected ImageView templateDescStarOneIV;
    protected ImageView templateDescStarTwoIV;
    protected ImageView templateDescStarThrIV;
    protected ImageView templateDescStarFouIV;
    protected ImageView templateDescStarFivIV;
    protected TextView templateDescEvaluateTV;

    protected TextView templateStateTV;
    protected TextView templateButtonOneTV;
    protected TextView templateButtonTwoTV;
    protected LinearLayout templateButtonsParent;

    public BaseOTOMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        // Each lookup depends on the subclass layout. Most later uses go through ViewUtils or a
        // null check, so a layout may leave some of these views out.
        templateLayout = (LinearLayout) findViewById(R.id.chat_item_layout);
        templateSeparateTV = (TextView) findViewById(R.id.chat_item_separate_tv);
        templateChatSpaceView = findViewById(R.id.chat_space_view);
        templateSendErrorIV = (ImageView) findViewById(R.id.chat_send_error);
        templateSendProgressPB = (ProgressBar) findViewById(R.id.chat_send_progress);

        templateTitleTV = (TextView) findViewById(R.id.chat_item_title_tv);
        templateLabelOneTV = (TextView) findViewById(R.id.chat_item_label_one_tv);
        templateLabelTwoTV = (TextView) findViewById(R.id.chat_item_label_two_tv);
        templateLineOneV = findViewById(R.id.chat_item_split_line_one);
        templateLineTwoV = findViewById(R.id.chat_item_split_line_two);

        templateImageIV = (ImageView) findViewById(R.id.chat_item_image_iv);
        templateDescOneTV = (TextView) findViewById(R.id.chat_item_desc_one_tv);
        templateDescTwoTV = (TextView) findViewById(R.id.chat_item_desc_two_tv);
        templateDescThrTV = (TextView) findViewById(R.id.chat_item_desc_thr_tv);
        templateDescFouTV = (TextView) findViewById(R.id.chat_item_desc_fou_tv);

        templateDescStarLL = (LinearLayout) findViewById(R.id.chat_item_desc_star_layout);
        templateDescStarOneIV = (ImageView) findViewById(R.id.chat_item_desc_star_one);
        templateDescStarTwoIV = (ImageView) findViewById(R.id.chat_item_desc_star_two);
        templateDescStarThrIV = (ImageView) findViewById(R.id.chat_item_desc_star_three);
        templateDescStarFouIV = (ImageView) findViewById(R.id.chat_item_desc_star_four);
        templateDescStarFivIV = (ImageView) findViewById(R.id.chat_item_desc_star_five);
        templateDescEvaluateTV = (TextView) findViewById(R.id.chat_item_desc_evaluate);

        templateStateTV = (TextView) findViewById(R.id.chat_item_chat_state_tv);
        templateButtonOneTV = (TextView) findViewById(R.id.chat_item_button_one_tv);
        templateButtonTwoTV = (TextView) findViewById(R.id.chat_item_button_two_tv);

        templateButtonsParent = (LinearLayout) findViewById(R.id.chat_item_button_parent);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity conversationEntity, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msgEntity, conversationEntity, msgList, position);
        // The entity, conversation and list are null-checked, but position is assumed valid for
        // msgList.
        if (null == msgEntity || null == conversationEntity || null == msgList) {
            return;
        }
        MsgEntity itemMsg = msgList.get(position);
        // The card is decoded from msgList at position, not from msgEntity. A message that does
        // not decode to a template leaves the views as they were.
        final TemplateMsgEntity templateMsgEntity = TemplateMsgHelper.decodeTemplateFromMsgEntity(itemMsg);
        if (templateMsgEntity == null) {
            return;
        }
        // 状态信息处理
        handleTemplateState(position, msgList);
        // 卡片信息处理
        handleTemplateInfo(templateMsgEntity, context, isServerMsg());
    }

    /**
     * Template cards offer no menu items.
     */
    @Override
    public int[] getMenuItems() {
        return new int[0];
    }

    /**
     * 状态信息处理
     *
     * @param position
     * @param msgList
     */
    private void handleTemplateState(final int position, List<MsgEntity> msgList) {
        final MsgEntity entity = msgList.get(position);
        int msgStatus = entity.getMsgStatus();
        // 1 shows the progress bar, 2 shows the error icon that resends on tap, and 3 shows the
        // spacer. Any other status leaves these three views unchanged.
        if (msgStatus == 1) {
            ViewUtils.setViewVisibility(templateChatSpaceView, View.GONE);
            ViewUtils.setViewVisibility(templateSendErrorIV, View.GONE);
            ViewUtils.setViewVisibility(templateSendProgressPB, View.VISIBLE);
        } else if (msgStatus == 3) {
            ViewUtils.setViewVisibility(templateChatSpaceView, View.VISIBLE);
            ViewUtils.setViewVisibility(templateSendErrorIV, View.GONE);
            ViewUtils.setViewVisibility(templateSendProgressPB, View.GONE);
        } else if (msgStatus == 2) {
            ViewUtils.setViewVisibility(templateChatSpaceView, View.GONE);
            ViewUtils.setViewVisibility(templateSendErrorIV, View.VISIBLE);
            ViewUtils.setViewVisibility(templateSendProgressPB, View.GONE);
            if (null != templateSendErrorIV) {
                templateSendErrorIV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            mPresenter.onResendMessage(position, entity);
                        }
                    }
                });
            }
        }
    }

    /**
     * 卡片信息处理
     *  @param templateEntity
     * @param context
     * @param isServerDesc
     */
    private void handleTemplateInfo(final TemplateMsgEntity templateEntity, final Context context, final boolean isServerDesc) {
        final TemplateMsgEntity.ContentObj contentObj = templateEntity.getCustomerContent();
        if (contentObj == null) {
            return;
        }
        // 卡片上点击事件
        if (null != templateLayout) {
            if (contentObj.getEvent() != null) {
                templateLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatcher
                        doTemplateClickEvent(context, templateEntity, contentObj.getEvent(), isServerDesc);
                    }
                });
            } else {
                // The listener is cleared so a card without an event does not keep the handler
                // from an earlier message bound to this view.
                templateLayout.setOnClickListener(null);
            }
        }
        // 标题
        TemplateMsgEntity.TextObj title = contentObj.getTitle();
        // A missing title ends binding here, so labels, image, description, stars, state and
        // buttons keep what an earlier bind set.
        if (title == null || null == templateTitleTV) {
            return;
        } else {
            handleTemplateTextView(context, templateEntity, title, templateTitleTV, isServerDesc);
        }
        // 标签
        List<TemplateMsgEntity.TextObj> labels = contentObj.getLabels();
        if (labels != null && labels.size() > 0) {
            TemplateMsgEntity.TextObj labels0 = labels.get(0);
            // Each label is shown only when it has some non-empty fragment text. With no label
            // list, both label views are hidden.
            if (isTextObjEmpty(labels0)) {
                ViewUtils.setViewVisibility(templateLabelOneTV, View.GONE);
            } else {
                ViewUtils.setViewVisibility(templateLabelOneTV, View.VISIBLE);
                handleTemplateTextView(context, templateEntity, labels0, templateLabelOneTV, isServerDesc);
            }
            if (labels.size() > 1 && !isTextObjEmpty(labels.get(1))) {
                ViewUtils.setViewVisibility(templateLabelTwoTV, View.VISIBLE);
                handleTemplateTextView(context, templateEntity, labels.get(1), templateLabelTwoTV, isServerDesc);
            } else {
                ViewUtils.setViewVisibility(templateLabelTwoTV, View.GONE);
            }
        } else {
            ViewUtils.setViewVisibility(templateLabelOneTV, View.GONE);
            ViewUtils.setViewVisibility(templateLabelTwoTV, View.GONE);
        }

        // 图片
        String imageUrl = contentObj.getImageUrl();
        // The image view is shown for any non-empty URL. The load runs only with a context, and
        // the default background is used until the image arrives.
        if (!TextUtils.isEmpty(imageUrl)) {
            ViewUtils.setViewVisibility(templateImageIV, View.VISIBLE);
            if (context != null) {
                Meteor.with(context).loadImage(imageUrl, templateImageIV, R.drawable.default_background_band_edge_small);
            }

        } else {
            ViewUtils.setViewVisibility(templateImageIV, View.GONE);
        }

        // 描述
        List<TemplateMsgEntity.TextObj> description = contentObj.getDescription();
        if (description != null) {
            int descriptionSize = description.size();

            // 4
            if (descriptionSize > 3 && description.get(3) != null) {
                ViewUtils.setViewVisibility(templateDescFouTV, View.VISIBLE);
                handleTemplateTextView(context, templateEntity, description.get(3), templateDescFouTV, isServerDesc);
            } else {
                ViewUtils.setViewText(templateDescFouTV, "");
                ViewUtils.setViewVisibility(templateDescFouTV, View.GONE);
            }
            // 3
            if (descriptionSize > 2 && description.get(2) != null) {
                ViewUtils.setViewVisibility(templateDescThrTV, View.VISIBLE);
                handleTemplateTextView(context, templateEntity, description.get(2), templateDescThrTV, isServerDesc);
            } else {
                ViewUtils.setViewText(templateDescThrTV, "");
                ViewUtils.setViewVisibility(templateDescThrTV, View.GONE);
            }
            // 2
            if (descriptionSize > 1 && description.get(1) != null && templateDescTwoTV != null) {
                TemplateMsgEntity.TextObj tempTextObj = description.get(1);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) templateDescTwoTV.getLayoutParams();
                // Only template "1006" with exactly two descriptions pins the second description
                // to the parent bottom. Passing 0 in the else branch removes that rule for other
                // cards.
                if (descriptionSize == 2 && "1006".equals(templateEntity.getTemplateCode()) && tempTextObj != null && tempTextObj.getText() != null) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                }
                templateDescTwoTV.setLayoutParams(params);
                ViewUtils.setViewVisibility(templateDescTwoTV, View.VISIBLE);
                handleTemplateTextView(context, templateEntity, tempTextObj, templateDescTwoTV, isServerDesc);
            } else {
                ViewUtils.setViewText(templateDescTwoTV, "");
                ViewUtils.setViewVisibility(templateDescTwoTV, View.GONE);
            }
            // 1
            if (descriptionSize > 0 && description.get(0) != null) {
                ViewUtils.setViewVisibility(templateDescOneTV, View.VISIBLE);
                handleTemplateTextView(context, templateEntity, description.get(0), templateDescOneTV, isServerDesc);
            } else {
                ViewUtils.setViewText(templateDescOneTV, "");
                ViewUtils.setViewVisibility(templateDescOneTV, View.GONE);
            }
        } else {
            ViewUtils.setViewText(templateDescOneTV, "");
            ViewUtils.setViewText(templateDescTwoTV, "");
            ViewUtils.setViewText(templateDescThrTV, "");
            ViewUtils.setViewText(templateDescFouTV, "");
            ViewUtils.setViewVisibility(templateDescOneTV, View.GONE);
            ViewUtils.setViewVisibility(templateDescTwoTV, View.GONE);
            ViewUtils.setViewVisibility(templateDescThrTV, View.GONE);
            ViewUtils.setViewVisibility(templateDescFouTV, View.GONE);
        }

        // 评分
        String evaluate = contentObj.getEvaluate();
        // Stars are hidden when there is no evaluate text or any of the five star views is
        // missing, so the code below can set all five without checks.
        if (TextUtils.isEmpty(evaluate) || templateDescStarOneIV == null || templateDescStarTwoIV == null
                || templateDescStarThrIV == null || templateDescStarFouIV == null || templateDescStarFivIV == null
                ) {
            ViewUtils.setViewVisibility(templateDescStarLL, View.GONE);
        } else {
            ViewUtils.setViewVisibility(templateDescStarLL, View.VISIBLE);

            // The raw evaluate string is shown with "分" appended, whatever the parsed value turns
            // out to be.
            String score = evaluate + "分";
            if (null != templateDescEvaluateTV) {
                templateDescEvaluateTV.setText(score);
            }

            float evaluateFloat = StringUtils.parseFloatValue(evaluate);
            int star;
            // The score becomes tenths of a star, and anything outside 0..5 shows five full stars.
            // Example: "4.3" gives 43, so four full stars and starRes[3] on the fifth.
            if (evaluateFloat >= 0.0f && evaluateFloat <= 5.0f) {
                star = (int) (evaluateFloat * 10);
            } else {
                star = 50;
            }
            // Each branch fills the stars below the partial one, puts starRes[star mod 10] on the
            // partial star and empties the rest.
            if (star >= 50) {
                templateDescStarOneIV.setImageResource(starRes[10]);
                templateDescStarTwoIV.setImageResource(starRes[10]);
                templateDescStarThrIV.setImageResource(starRes[10]);
                templateDescStarFouIV.setImageResource(starRes[10]);
                templateDescStarFivIV.setImageResource(starRes[10]);

            } else if (star >= 40) {
                templateDescStarOneIV.setImageResource(starRes[10]);
                templateDescStarTwoIV.setImageResource(starRes[10]);
                templateDescStarThrIV.setImageResource(starRes[10]);
                templateDescStarFouIV.setImageResource(starRes[10]);
                templateDescStarFivIV.setImageResource(starRes[star - 40]);

            } else if (star >= 30) {
                templateDescStarOneIV.setImageResource(starRes[10]);
                templateDescStarTwoIV.setImageResource(starRes[10]);
                templateDescStarThrIV.setImageResource(starRes[10]);
                templateDescStarFouIV.setImageResource(starRes[star - 30]);
                templateDescStarFivIV.setImageResource(starRes[0]);

            } else if (star >= 20) {
                templateDescStarOneIV.setImageResource(starRes[10]);
                templateDescStarTwoIV.setImageResource(starRes[10]);
                templateDescStarThrIV.setImageResource(starRes[star - 20]);
                templateDescStarFouIV.setImageResource(starRes[0]);
                templateDescStarFivIV.setImageResource(starRes[0]);
            } else if (star >= 10) {
                templateDescStarOneIV.setImageResource(starRes[10]);
                templateDescStarTwoIV.setImageResource(starRes[star - 10]);
                templateDescStarThrIV.setImageResource(starRes[0]);
                templateDescStarFouIV.setImageResource(starRes[0]);
                templateDescStarFivIV.setImageResource(starRes[0]);
            } else if (star >= 0) {
                templateDescStarOneIV.setImageResource(starRes[star]);
                templateDescStarTwoIV.setImageResource(starRes[0]);
                templateDescStarThrIV.setImageResource(starRes[0]);
                templateDescStarFouIV.setImageResource(starRes[0]);
                templateDescStarFivIV.setImageResource(starRes[0]);
            }
        }



        // 底部状态
        boolean stateIsEmpty = false, buttonIsEmpty = false;
        TemplateMsgEntity.TextObj state = contentObj.getState();
        if (isTextObjEmpty(state) || templateStateTV == null) {
            ViewUtils.setViewVisibility(templateStateTV, View.GONE);
            if (null != templateStateTV) {
                templateStateTV.setText("");
                // The cleared state view is reset to one line because handleTemplateTextView only
                // changes maxLines when the data supplies a value.
                templateStateTV.setMaxLines(1);
            }
            stateIsEmpty = true;
        } else {
            ViewUtils.setViewVisibility(templateStateTV, View.VISIBLE);
            // Template "1001" aligns the state text to the start edge. All other templates centre
            // it.
            if ("1001".equals(templateEntity.getTemplateCode())) {
                templateStateTV.setGravity(Gravity.START);
            } else {
                templateStateTV.setGravity(Gravity.CENTER);
            }
            handleTemplateTextView(context, templateEntity, state, templateStateTV, isServerDesc);
        }

        List<TemplateMsgEntity.ButtonObj> buttons = contentObj.getButtons();
        if (buttons != null && buttons.size() != 0) {
            // Button1
            final TemplateMsgEntity.ButtonObj buttonObj = buttons.get(0);
            if (buttonObj != null && !TextUtils.isEmpty(buttonObj.getText())) {
                ViewUtils.setViewVisibility(templateButtonOneTV, View.VISIBLE);
                if (null != templateButtonOneTV) {
                    templateButtonOneTV.setText(buttonObj.getText());
                    templateButtonOneTV.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dispatcher
                            doTemplateClickEvent(context, templateEntity, buttonObj.getEvent(), isServerDesc);
                        }
                    });
                }

                // Template "1006" gets the orange first button. Every other template resets to the
                // default colour and background, so a reused view loses the orange style.
                if ("1006".equals(templateEntity.getTemplateCode())) {
                    templateButtonOneTV.setTextColor(ContextCompat.getColor(context, R.color.yx_orange));
                    templateButtonOneTV.setBackgroundResource(R.drawable.btn_bg_corner_rectangle_selector_orange);
                } else {
                    templateButtonOneTV.setTextColor(ContextCompat.getColor(context, R.color.yx_group_font_2));
                    templateButtonOneTV.setBackgroundResource(R.drawable.btn_bg_corner_rectangle_selector);
                }
            } else {
                ViewUtils.setViewVisibility(templateButtonOneTV, View.GONE);
                if (null != templateButtonOneTV) {
                    templateButtonOneTV.setOnClickListener(null);
                }
            }
            // Button2
            if (buttons.size() > 1) {
                final TemplateMsgEntity.ButtonObj buttonObj2 = buttons.get(1);
                // The second button takes the same click path as the first. If its view is missing
                // or its text empty, it is only hidden.
                if (buttonObj2 != null && !TextUtils.isEmpty(buttonObj2.getText())) {
                    if (null != templateButtonTwoTV) {
                        ViewUtils.setViewVisibility(templateButtonTwoTV, View.VISIBLE);
                        templateButtonTwoTV.setText(buttonObj2.getText());
                        templateButtonTwoTV.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dispatcher
                                doTemplateClickEvent(context, templateEntity, buttonObj2.getEvent(), isServerDesc);
                            }
                        });
                    } else {
                        ViewUtils.setViewVisibility(templateButtonTwoTV, View.GONE);
                    }
                } else {
                    ViewUtils.setViewVisibility(templateButtonTwoTV, View.GONE);
                }
            } else {
                ViewUtils.setViewVisibility(templateButtonTwoTV, View.GONE);
                if (null != templateButtonTwoTV) {
                    templateButtonTwoTV.setOnClickListener(null);
                }
            }
        } else {
            ViewUtils.setViewVisibility(templateButtonOneTV, View.GONE);
            ViewUtils.setViewVisibility(templateButtonTwoTV, View.GONE);
            buttonIsEmpty = true;
        }

        // 修改按钮布局
        RelativeLayout.LayoutParams buttonParentParams = (RelativeLayout.LayoutParams) templateButtonsParent.getLayoutParams();
        // The button row is centred when only the first button shows and aligned right when both
        // show.
        if (templateButtonOneTV.getVisibility() == View.VISIBLE && templateButtonTwoTV.getVisibility() != View.VISIBLE) {
            buttonParentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            templateButtonsParent.setLayoutParams(buttonParentParams);
        } else if (templateButtonOneTV.getVisibility() == View.VISIBLE && templateButtonTwoTV.getVisibility() == View.VISIBLE) {
            buttonParentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            templateButtonsParent.setLayoutParams(buttonParentParams);
        }
        // With neither state nor buttons, the divider and state view are both hidden, leaving no
        // empty bottom area.
        if (stateIsEmpty && buttonIsEmpty) {
            ViewUtils.setViewVisibility(templateLineTwoV, View.GONE);
            ViewUtils.setViewVisibility(templateStateTV, View.GONE);
        } else {
            ViewUtils.setViewVisibility(templateLineTwoV, View.VISIBLE);
        }
    }

    /**
     * title, label, description 处理
     *
     * @param context
     * @param templateMsgEntity
     * @param textObj
     * @param textView
     */
    private void handleTemplateTextView(final Context context, final TemplateMsgEntity templateMsgEntity, TemplateMsgEntity.TextObj textObj, final TextView textView, final boolean isServerMsg) {
        if (null == templateMsgEntity || textObj == null || textView == null) {
            return;
        }
        // 文本信息逻辑判断-------------------------------
        List<TemplateMsgEntity.StringObj> strings = textObj.getText();
        // A null or empty text list returns before any change, so the view keeps its previous
        // text, size, typeface and line limit.
        if (strings == null || strings.size() == 0) {
            return;
        }
        boolean hasSpantTag = false, hasEvent = false, hasSize = false;
        String sizeKey = "";
        boolean isBold = false;
        // 获取所有文本
        String totalString = "";
        // Size and bold are taken from the last non-empty fragment that sets them, and colour or
        // event on any fragment switches to the span path. A bold value other than "true" (case
        // ignored) clears bold set by an earlier fragment.
        for (TemplateMsgEntity.StringObj stringObj : strings) {
            if (stringObj == null || TextUtils.isEmpty(stringObj.getText())) {
                continue;
            }
            totalString = CommonUtils2.newBuilderString(totalString).append(stringObj.getText()).toString();

            if (!TextUtils.isEmpty(stringObj.getColor())) {
                hasSpantTag = true;
            }
            if (!TextUtils.isEmpty(stringObj.getSize())) {
                sizeKey = stringObj.getSize();
                hasSize = true;
            }
            if (!TextUtils.isEmpty(stringObj.getBold())) {
                isBold = "true".equalsIgnoreCase(stringObj.getBold());
            }
            if (!hasEvent && stringObj.getEvent() != null) {
                hasEvent = true;
            }
        }
        // Without any colour or event, plain text is set, and a movement method left from an
        // earlier bind stays on the view.
        if (!hasSpantTag && !hasEvent) {
            // 无标签编码和事件，直接设置整个文本信息
            textView.setText(totalString);
        } else {
            // 组装添加spannableString
            SpannableString spannableString = new SpannableString(totalString);
            int start = 0;
            for (final TemplateMsgEntity.StringObj stringObj : strings) {
                if (stringObj == null || TextUtils.isEmpty(stringObj.getText())) {
                    continue;
                }
                // Span offsets count only fragments that were appended to totalString, so skipped
                // empty fragments never shift later ranges. Example: "Hi" (plain) then "there"
                // (coloured) puts the span on 2..7.
                final int end = start + stringObj.getText().length();
                if (stringObj.getEvent() == null && TextUtils.isEmpty(stringObj.getColor())) {
                    start = end;
                    continue;
                }
                // Every fragment with a colour or an event gets a ClickableSpan. A colour-only
                // fragment has a null event, and doTemplateClickEvent ignores it on click.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // click event
                        doTemplateClickEvent(context, templateMsgEntity, stringObj.getEvent(), isServerMsg);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super.updateDrawState applies the link colour and an underline. The
                        // custom colour then replaces the link colour, and the underline is always
                        // removed.
                        super.updateDrawState(ds);
                        // 文本信息处理
                        String color = stringObj.getColor();
                        // 有字体颜色自定义时:需要检验用户的编码,自定义颜色编码
                        if (!TextUtils.isEmpty(color)) {
                            try {
                                ds.setColor(Color.parseColor(color));
                            } catch (Exception e) {
                                SuningLog.e(TAG, "_fun#handleTemplateTextView: Exception unknown color : " + color);
                            }
                        }
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = end;
            }
            textView.setText(spannableString);
            // The movement method is installed only when some fragment has an event. Without it,
            // the spans would not receive clicks.
            if (hasEvent) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        if (hasSize && !TextUtils.isEmpty(sizeKey)) {
            // 文本大小处理
            try {
                float sizeValue = StringUtils.parseFloatValue(sizeKey);
                // Sizes are applied in sp and only when positive. Otherwise the view keeps
                // whatever size it had before.
                if (sizeValue > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeValue);
                }
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#handleTemplateTextView: Exception unknown size : " + sizeKey);
            }
        }
        // title加粗加黑
        if (isBold) {
            // The typeface is set on both branches so a view reused from a bold message does not
            // stay bold.
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // maxlines
        String maxLineStr = textObj.getMaxLines();
        // An empty maxLines leaves the view's previous limit in place. A parsed value of 0 or less
        // removes the limit.
        if (!TextUtils.isEmpty(maxLineStr)) {
            int maxLine = StringUtils.parseIntValue(maxLineStr);
            if (maxLine > 0) {
                textView.setMaxLines(maxLine);
            } else {
                textView.setMaxLines(Integer.MAX_VALUE);
            }
        }
    }

    /**
     * 判断TextObj是否可以不显示
     *
     * @param textObj
     * @return true:不显示
     */
    private static boolean isTextObjEmpty(TemplateMsgEntity.TextObj textObj) {
        // A TextObj counts as empty unless at least one fragment has non-empty text. A null object
        // or a null or empty list is empty.
        if (textObj == null) {
            return true;
        }
        // 文本信息逻辑判断
        List<TemplateMsgEntity.StringObj> strings = textObj.getText();
        if (strings == null || strings.size() == 0) {
            return true;
        }
        for (TemplateMsgEntity.StringObj stringObj : strings) {
            if (stringObj == null || TextUtils.isEmpty(stringObj.getText())) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * 卡片点击事件
     *  @param context
     * @param templateEntity
     * @param event
     * @param isServerMsg
     */
    private void doTemplateClickEvent(Context context, TemplateMsgEntity templateEntity, TemplateMsgEntity.EventObj event, boolean isServerMsg) {
        // A null event covers colour-only spans and buttons without an event, so those clicks do
        // nothing.
        if (templateEntity == null || event == null) {
            return;
        }
        // 上报点击事件
        if (!TextUtils.isEmpty(event.getBpType()) && !TextUtils.isEmpty(event.getBpKeys())
                && !TextUtils.isEmpty(event.getBpValues())) {
            String key = CommonUtils2.concatTwo(event.getBpKeys(), "$@$pointTime");
            String time = DataUtils.getDate(DataUtils.getStepMessageTime());
            if (TextUtils.isEmpty(time)) {
                time = "";
            }
            String value = CommonUtils2.concatThree(event.getBpValues(), "$@$", time);
            YunXinDepend.getInstance().setCustomEvent(event.getBpType(), key, value);
        }
        // url
        if ("url".equals(event.getType())) {
            doTemplateClickUrlEvent(event);
        } else if ("send".equals(event.getType())) {
            // do nothing
            // notify
        } else if ("notify".equals(event.getType())) {
            // "notify" acts only on template "1005". It removes the click event and buttons from
            // both the customer and server content, marks both with the same "已确认" state, and
            // sends the changed template as message type 9.
            if (!"1005".equals(templateEntity.getTemplateCode())) {
                return;
            }
            TemplateMsgEntity.ContentObj customerContent = templateEntity.getCustomerContent();
            TemplateMsgEntity.ContentObj serverContent = templateEntity.getServerContent();
            if (customerContent == null || serverContent == null) {
                return;
            }
            // set special value
            customerContent.setEvent(null);
            customerContent.setButtons(null);
            TemplateMsgEntity.TextObj textObj = TemplateMsgHelper.createSingleTextObj("已确认", "", "1");
            customerContent.setState(textObj);
            serverContent.setEvent(null);
            serverContent.setButtons(null);
            serverContent.setState(textObj);
            String msg = TemplateMsgHelper.convertTemplateToJsonStr(templateEntity);
            if (!TextUtils.isEmpty(msg) && mPresenter != null) {
                mPresenter.sendMessage(9, msg, null, "");
            }
        } else if ("route".equals(event.getType())) {
            // Only server messages of template "1002" open product detail. Every other route goes
            // through pageRouter with adCode and adId.
            if (isServerMsg && "1002".equals(templateEntity.getTemplateCode())) {
                // router-商品详情
                if (!TextUtils.isEmpty(event.getAdId())) {
                    // The adId fields are separated by "_" in this order: product code, shop code,
                    // product type, store city code, store id, latitude, longitude. Example:
                    // "P1_S1" gives shopCode S1, productType "3" and empty store and location
                    // fields.
                    String[] params = event.getAdId().split("_");
                    // split drops trailing empty strings, so an adId such as "_" yields a
                    // zero-length array and nothing opens.
                    if (params != null && params.length > 0) {
                        Bundle goodsBundle = new Bundle();
                        goodsBundle.putString("productCode", params[0]);
                        goodsBundle.putString("shopCode", params.length > 1 ? params[1] : "00000000000");
                        goodsBundle.putString("productType", params.length > 2 ? params[2] : "3");
                        goodsBundle.putString("store_citycode", params.length > 3 ? params[3] : "");
                        goodsBundle.putString("store_id", params.length > 4 ? params[4] : "");
                        goodsBundle.putString("latitude", params.length > 5 ? params[5] : "");
                        goodsBundle.putString("longitude", params.length > 6 ? params[6] : "");
                        mActivity.startCargoDetailActivity(goodsBundle);
                    }
                }
            } else {
                // router
                ActivityJumpUtils.pageRouter(context, 0, event.getAdCode(), event.getAdId(), null);
            }
        }
    }

    /**
     * 处理URL事件
     *
     * @param event
     */
    private void doTemplateClickUrlEvent(TemplateMsgEntity.EventObj event) {
        // A URL event needs a non-empty URL and an activity whose that field is set. Otherwise it
        // is only logged.
        if (event == null || TextUtils.isEmpty(event.getUrl()) || mActivity == null || mActivity.that == null) {
            SuningLog.i(TAG, "_fun#doTemplateClickUrlEvent event or url is empty");
            return;
        }
        Bundle urlBundle = new Bundle();
        urlBundle.putInt("requestCode", YXBaseChatFragment.REQUEST_CODE_TEMPLATE_HTML_BACK);
        // The URL is passed under the "background" key with the template HTML request code so the
        // result can return to the chat.
        urlBundle.putString("background", event.getUrl());
        ActivityJumpUtils.pageRouter(mActivity.that, 0, "110001", "", urlBundle);
    }

}
