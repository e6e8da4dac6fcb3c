package com.mivaro.mobile.yunxin.ui.view.message.text;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ExpressionUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.GoodsUrlUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.style.ChatUrlClickSpan;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * Shared text bubble. It picks the display text by message type, caches decoded text on the
 * message, and renders it with expression and link spans. It also wires the long-press menu.
 * Subclasses supply the layout and the isServerMsg side.
 */
public abstract class BaseTextMessageView
        extends BaseStateMessageView {

    protected TextView mTextView;

    /**
     * Set only by the public showMessage overload. The protected overload renders with whatever
     * map was last stored, including null.
     */
    private HashMap<String, GifResourseEntity> gifRes = null;

    public BaseTextMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Switches all link spans of one render together. A null or empty list does nothing, and null
     * entries are skipped.
     */
    private void setEnableClickSpan(final List<ChatUrlClickSpan> urlClickSpans, boolean isClick) {
        if (urlClickSpans == null || urlClickSpans.isEmpty()) {
            return;
        }

        for (ChatUrlClickSpan urlClickSpan :
                urlClickSpans) {
            if (urlClickSpan != null) {
                urlClickSpan.setIsClick(isClick);
            }
        }
    }

    @Override
    protected void findView() {
        super.findView();
        mTextView = (TextView) findViewById(R.id.item_text);
        // A transparent highlight keeps a pressed link span from painting a background.
        mTextView.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected int getDefaultHeaderRes() {
        if (mMessage != null && "214".equals(mMessage.getMsgType())) {
            return R.drawable.ic_conversation_default;
        }
        return super.getDefaultHeaderRes();
    }

    @Override
    protected String getMenuCopyText() {
        // Types 300, 314 and 316 display getMsgContent1, so copy uses the same field. mMessage is
        // not null-checked here.
        if ("300".equals(mMessage.getMsgType()) || "314".equals(mMessage.getMsgType())
                || "316".equals(mMessage.getMsgType())) {
            return mMessage.getMsgContent1();
        } else {
            final String text = mMessage.getMsgContent();
            if (GoodsUrlUtil.checkIsGoodsUrl(text)) {
                return GoodsUrlUtil.getGoodsUrl(text);
            } else {
                return text;
            }
        }
    }

    @Override
    public int[] getMenuItems() {
        // Null when no message is bound, so no menu is offered.
        int[] items = null;
        if (mMessage != null) {
            if (isChatFragment()) {
                if (MessageUtils.isShowCancelOption(mMessage) && "1".equals(mMessage.getChatType())) {
                    items = new int[]{0, 2};
                } else {
                    items = new int[]{0, 1};
                }
            } else {
                items = new int[]{0, 1};
            }
        }
        return items;
    }

    public final void showMessage(MsgEntity msg, SuningBaseActivity activity, HashMap<String, GifResourseEntity> gifRes,
                                  ConversationEntity curConversation, List<MsgEntity> list, int position) {
        // Stored before rendering because the overridden showMessage passes it on to
        // handlerMsgGifPhoto.
        this.gifRes = gifRes;
        this.showMessage(activity, msg, curConversation, list, position);
    }


    @Override
    protected void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity curConversation, List<MsgEntity> list, int position) {
        super.showMessage(activity, msg, curConversation, list, position);

        if (msg == null) {
            return;
        }

        String text = "";

        // For types 300, 314 and 316, the raw content is decoded into getMsgContent1 only while
        // that field is empty. Later renders reuse the cached text. If the raw content is empty,
        // getMsgContent1 is used as it stands.
        if ("300".equals(msg.getMsgType())) {
            if (!TextUtils.isEmpty(msg.getMsgContent()) && TextUtils.isEmpty(msg.getMsgContent1())) {
                msg.setMsgContent1(MessageUtils.decodeRobotSentTextJson(msg.getMsgContent()));
                text = msg.getMsgContent1();
            } else {
                text = msg.getMsgContent1();
            }
        } else if ("314".equals(msg.getMsgType())) {  //机器人特殊消息
            if (!TextUtils.isEmpty(msg.getMsgContent()) && TextUtils.isEmpty(msg.getMsgContent1())) {
                msg.setMsgContent1(MessageUtils.decodeRobotSpecicalTextJson(msg.getMsgContent()));
                text = msg.getMsgContent1();
            } else {
                text = msg.getMsgContent1();
            }
        } else if ("316".equals(msg.getMsgType())) {
            if (!TextUtils.isEmpty(msg.getMsgContent()) && TextUtils.isEmpty(msg.getMsgContent1())) {
                msg.setMsgContent1(MessageUtils.decodeFilterObjJson(msg.getMsgContent()));
                text = msg.getMsgContent1();
            } else {
                text = msg.getMsgContent1();
            }
        } else {
            text = msg.getMsgContent();
        }

        if (!TextUtils.isEmpty(text)) {
            if (GoodsUrlUtil.checkIsGoodsUrl(text)) {
                text = GoodsUrlUtil.getGoodsUrl(text);
            }

            if (!TextUtils.isEmpty(text) && text.startsWith("www.")) {   //给消息中以"www."为首字符的文本加上https协议前缀
                text = CommonUtils2.concatTwo("https://", text);
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(text);

            final List<ChatUrlClickSpan> urlClickSpans = ExpressionUtil.handlerMsgGifPhoto(mActivity, gifRes, text, mTextView, builder, isServerMsg());
            mTextView.setText(builder);
            // Links are disabled before the menu opens, so the touch that opened it does not also
            // follow a link.
            mTextView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setEnableClickSpan(urlClickSpans, false);
                    showMenu();
                    return false;
                }
            });
            mTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every touch-down re-enables the links. Returning false lets the TextView
                    // still deliver the tap to its spans.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        setEnableClickSpan(urlClickSpans, true);
                        handleClick();
                    }
                    return false;
                }
            });
        } else {
            // Cleared explicitly so a reused view does not keep the previous message's text.
            mTextView.setText("");
        }
    }

    /**
     * Hook run on every touch-down of the text; empty by default.
     */
    protected void handleClick() {

    }
}
