package com.mivaro.mobile.yunxin.ui.view.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ExpressionUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.List;

/**
 * TextView for chat text with clickable spans.
 */
public class EmojiTextView extends TextView {
    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRobotText(List<Template2MsgEntity.StrObj> objs, StringUtils.SpannableClickListener mPresenter) {
        setSpanText(objs, mPresenter);
    }

    /**
     * Clicks are ignored when the presenter or the clicked item is null.
     */
    public void setRobotText(List<Template2MsgEntity.StrObj> objs, final YXChatPresenter mPresenter) {
        setSpanText(objs, new StringUtils.SpannableClickListener() {
            @Override
            public void onClick(Template2MsgEntity.StrObj strObj) {
                if (mPresenter != null && strObj != null) {
                    mPresenter.doRobotClickEvent(strObj.getEvent(), strObj.getText());
                }
            }
        });
    }

    private void setSpanText(List<Template2MsgEntity.StrObj> objs, StringUtils.SpannableClickListener mPresenter) {
        // The context is cast to SuningBaseActivity, so this view must be created with such an
        // activity as its context. Any other context throws ClassCastException, and the same holds
        // in setClickText.
        SpannableStringBuilder span = StringUtils.getContentByMsgEntity((SuningBaseActivity) getContext(), objs, mPresenter);
        // An empty result hides the view instead of leaving a blank line.
        setVisibility(TextUtils.isEmpty(span) ? View.GONE : View.VISIBLE);
        setText(span);
        // Without this movement method, clickable spans do not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        super.invalidateDrawable(drawable);
        // Redraws the whole view whenever a drawable it is callback for changes, so images shown
        // in the text refresh.
        this.invalidate();
    }

    public void setClickText(String msg) {
        // A null or empty message leaves the previous text and visibility unchanged.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        SpannableString spannableString = new SpannableString(msg);
        ExpressionUtil.getSpanForTel((SuningBaseActivity) getContext(), spannableString, msg, true);
        setVisibility(TextUtils.isEmpty(spannableString) ? View.GONE : View.VISIBLE);
        setText(spannableString);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    static public class LocalLinkMovementMethod extends LinkMovementMethod {
        /**
         * One shared instance serves every TextView using it, so the press timing in start and end
         * is shared between them.
         */
        static LocalLinkMovementMethod sInstance;
        private long start = 0;
        private long end = 0;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null)
                sInstance = new LocalLinkMovementMethod();
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            int x = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                start = System.currentTimeMillis();
            } else if (action == MotionEvent.ACTION_UP) {
                end = System.currentTimeMillis();
                // 长按时不触发链接点击
                if (Long.valueOf(end - start) > 500) {
                    // Touch only scrolls the text, so a press held longer than 500 ms never
                    // reaches the link's click.
                    return Touch.onTouchEvent(widget, buffer, event);
                }
            }

            return super.onTouchEvent(widget, buffer, event);
        }
    }

    public void setTextViewHTML(String html) {
        // No movement method is set here, so links in this HTML respond to taps only if one was
        // set earlier.
        Spanned spanned = Html.fromHtml(html);
        SpannableStringBuilder span = new SpannableStringBuilder(spanned);
        setText(span);
    }

}
