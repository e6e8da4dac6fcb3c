package com.mivaro.mobile.yunxin.ui.view.textview;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入框，可以 @ 群成员：“@名字 ”作为一个整体插入，删除其中任一字时整段删除，
 * 并告诉监听者这位成员不再被 @。
 */
public class AtEditText extends EditText {

    private final List<AtMembersChangeListener> mListeners = new ArrayList<>();
    private final List<AtSpan> mPendingRemove = new ArrayList<>();
    private boolean mRemoving;

    public AtEditText(Context context) {
        this(context, null);
    }

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRemoving || count == 0 || !(s instanceof Spanned)) {
                    return;
                }
                Spanned spanned = (Spanned) s;
                for (AtSpan span : spanned.getSpans(start, start + count, AtSpan.class)) {
                    if (spanned.getSpanStart(span) < start + count && spanned.getSpanEnd(span) > start) {
                        mPendingRemove.add(span);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                if (mRemoving || mPendingRemove.isEmpty()) {
                    return;
                }
                List<AtSpan> removed = new ArrayList<>(mPendingRemove);
                mPendingRemove.clear();
                mRemoving = true;
                for (AtSpan span : removed) {
                    int start = e.getSpanStart(span);
                    int end = e.getSpanEnd(span);
                    e.removeSpan(span);
                    if (start >= 0 && end > start) {
                        e.delete(start, end);
                    }
                }
                mRemoving = false;
                for (AtSpan span : removed) {
                    for (AtMembersChangeListener listener : mListeners) {
                        listener.onChange(span.userId);
                    }
                }
            }
        });
    }

    public void addAtMemberChangeListener(AtMembersChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Puts "@name " at the cursor for the member; an "@" the user just typed there becomes part
     * of it.
     */
    public void addAtSpan(String name, String userId) {
        Editable text = getText();
        int cursor = Math.max(0, getSelectionStart());
        mRemoving = true;
        if (cursor > 0 && text.charAt(cursor - 1) == '@') {
            text.delete(cursor - 1, cursor);
            cursor--;
        }
        String at = "@" + name + " ";
        text.insert(cursor, at);
        text.setSpan(new AtSpan(userId), cursor, cursor + at.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRemoving = false;
        setSelection(cursor + at.length());
    }

    /**
     * Takes every "@name " of the member out of the text. The caller already dropped the member,
     * so the listeners are not told.
     */
    public void removeAtSpan(String userId) {
        Editable text = getText();
        mRemoving = true;
        for (AtSpan span : text.getSpans(0, text.length(), AtSpan.class)) {
            if (span.userId != null && span.userId.equals(userId)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                if (start >= 0 && end > start) {
                    text.delete(start, end);
                }
            }
        }
        mRemoving = false;
    }

    private static class AtSpan {
        final String userId;

        AtSpan(String userId) {
            this.userId = userId;
        }
    }

    public interface AtMembersChangeListener {
        /**
         * The member (by the key given to addAtSpan) was taken out of the text.
         */
        void onChange(String userId);
    }
}
