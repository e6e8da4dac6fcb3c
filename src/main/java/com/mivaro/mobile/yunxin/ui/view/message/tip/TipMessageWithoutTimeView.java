package com.mivaro.mobile.yunxin.ui.view.message.tip;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotSendText;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseMessageView;

import java.util.List;

/**
 * 不包含系统时间的提示语
 */

public class TipMessageWithoutTimeView
        extends BaseMessageView {

    protected TextView mCommonTipText;

    public TipMessageWithoutTimeView(Context context) {
        this(context, null);
    }

    public TipMessageWithoutTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_tip_view;
    }

    @Override
    @CallSuper
    protected void findView() {
        super.findView();
        // This layout is shared with the timed tip, so the time row is hidden here. Subclasses
        // must call super because of @CallSuper.
        findViewById(R.id.item_time).setVisibility(GONE);
        mCommonTipText = (TextView) findViewById(R.id.tip_text);
    }

    @Override
    protected boolean isServerMsg() {
        return mMessage != null && mMessage.isReceiveMsg();
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity curConversation, List<MsgEntity> list, int position) {
        super.showMessage(activity, msg, curConversation, list, position);
        if (mMessage == null) {
            return;
        }

        mCommonTipText.setText(getTipText());
        // Without LinkMovementMethod the clickable spans are drawn but never receive taps.
        mCommonTipText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Overrides updateDrawState without calling super. The link is therefore orange with no
     * underline and no default link colour.
     */
    private abstract class TipClickableSpan
            extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xFFFF5500);
        }
    }

    /**
     * For each handled tip kind, a keyword is wrapped in a clickable span. Everything else falls
     * through to the plain content. This includes a bind-manager tip whose JSON fails to decode.
     */
    private CharSequence getTipText() {
        if (mMessage.isAgreeTransferMsg()) {
            String text = mMessage.getMsgContent();
            if (TextUtils.isEmpty(text)) {
                text = "同意";
            }
            String cancelText = "同意";
            // If the keyword is missing, start and end are both 0, so nothing is clickable. Empty
            // content defaults to the keyword, which makes the whole text clickable.
            int start = text.indexOf(cancelText);
            int end = 0;
            if (-1 != start) {
                end = start + cancelText.length();
            } else {
                start = 0;
            }
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mPresenter != null) {
                        // 转移消息中同意事件
                        mPresenter.changeToTransferOtherChannel(mMessage.getTransferChannelId());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(0xFFFF5500);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else if (mMessage.isSuperTransferMsg()) { // 转移消息中转接客服
            String text = mMessage.getMsgContent();
            if (TextUtils.isEmpty(text)) {
                text = "确认";
            }
            String cancelText = "确认";
            int start = text.indexOf(cancelText);
            int end = 0;
            if (-1 != start) {
                end = start + cancelText.length();
            } else {
                start = 0;
            }
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mPresenter != null) {
                        mPresenter.changeToSelectChannel();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(0xFFFF5500);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else if (mMessage.isBindCustomerManagerMsg()) {
            RobotSendText robotSendText = MessageUtils.decodeRobotSendTextFromJson(mMessage.getMsgContent());
            if (robotSendText != null) {
                // "click" gives a live link. Any other value gives a grey span whose click does
                // nothing, so the phrase only looks like a link.
                if ("click".equals(robotSendText.getSendText())) {
                    return generateClickableSpan(robotSendText.getText(), "点击设置", new TipClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (mPresenter != null) {
                                mPresenter.bindCustomerManager();
                            }
                        }
                    });
                } else {
                    return generateClickableSpan(robotSendText.getText(), "点击设置", new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(0xFF787878);
                        }

                        @Override
                        public void onClick(View widget) {

                        }
                    });
                }
            }
        } else if (mMessage.isOfflineReplyMsg()) {
            return generateClickableSpan(mMessage.getMsgContent(), "立即预约", new TipClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mPresenter != null) {
                        mPresenter.appoint(null);
                    }
                }
            });
        } else if (mMessage.isOrderCheckTipMsg()) {
            return generateClickableSpan(mMessage.getMsgContent(), "申请退款", new TipClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // getMsgContent1 is passed to the router as the page parameter.
                    ActivityJumpUtils.pageRouter(context, 0, "1002", mMessage.getMsgContent1(), null);
                }
            });
        }

        return mMessage.getMsgContent();
    }

    /**
     * Returns "" if the keyword or span is null. Example: text "请点击设置" with keyword "点击设置" gives
     * start 1, end 5. A keyword that is absent gives an empty span at 0.
     */
    private CharSequence generateClickableSpan(String text, String cancelText, ClickableSpan span) {
        if (cancelText == null || span == null) {
            return "";
        }

        if (TextUtils.isEmpty(text)) {
            text = cancelText;
        }

        int start = text.indexOf(cancelText);
        int end = 0;
        if (-1 != start) {
            end = start + cancelText.length();
        } else {
            start = 0;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
