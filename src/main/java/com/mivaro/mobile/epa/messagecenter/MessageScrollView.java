package com.mivaro.mobile.epa.messagecenter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 消息中心滚动view
 */
public class MessageScrollView extends ScrollView {

    /**
     * Each section's exposure is reported at most once per activity, because the flag is set right
     * after the report. Items in messageList are counted one estimated item height at a time.
     */
    public MessageScrollView(Context context) {
        super(context);
    }

    public MessageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface ScrollListener {

    }

    private ScrollListener listener;

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int scrollY = t;
        // Precondition: setListener must have been given a
        // MessageHomeActivity.MessageHomeScrollListener before the first scroll, since this cast
        // is unchecked.
        MessageHomeActivity.MessageHomeScrollListener holder = (MessageHomeActivity.MessageHomeScrollListener) listener;
        int minusTop;
        if (!holder.activity.chatExposed && (scrollY < holder.activity.chatLayout.getBottom())) {
            MessageManager.getInstance().reportStatistic("exposure", "EV89V", "messagelist", "messagelistcustomerservice", null, null);
            holder.activity.chatExposed = true;
        }

        if (!holder.activity.activitiesExposed && (scrollY < holder.activity.activitiesLayout.getBottom())) {
            MessageManager.getInstance().reportStatistic("exposure", "EV89V", "messagelist", "messagelistactivity", null, null);
            holder.activity.activitiesExposed = true;
        }
        // Skips item tracking while the adapter is empty or the list is not laid out; this also
        // keeps the per-item height division below from dividing by zero.
        if (holder.activity.adapter.getCount() > 0 && holder.activity.messageList.getHeight() > 0) {

            // Item height is estimated as list height / count, for example 1000 px / 10 items =
            // 100 px. Scrolling up past exposureBottom by more than that counts one more item as
            // exposed.
            if (scrollY > oldt && scrollY < holder.activity.messageList.getBottom() - holder.activity.scrollView.getHeight() && scrollY - holder.activity.exposureBottom > holder.activity.messageList.getHeight() / holder.activity.adapter.getCount()) {
                // 上滑
                holder.activity.exposureBottom = holder.activity.exposureBottom + holder.activity.messageList.getHeight() / holder.activity.adapter.getCount();
                holder.activity.lastVisibleIndex++;
                // lastVisibleIndex can pass the last item, so only in-range indexes are reported.
                // The reported position is 1-based.
                if (holder.activity.lastVisibleIndex < holder.activity.adapter.getCount()) {
                    minusTop = holder.activity.lastVisibleIndex + 1;
                    MessageManager.getInstance().reportStatistic("exposure", "EV89V", "messagelist", "messagelist" + minusTop, holder.activity.adapter.getMessageAt(holder.activity.lastVisibleIndex).messageId + "", holder.activity.adapter.getMessageAt(holder.activity.lastVisibleIndex).listMessage);
                }
            }
            // Scrolling down walks firstVisibleIndex back one estimated item at a time. The > 0
            // check keeps it from going negative.
            if (scrollY < oldt && scrollY > 0 && holder.activity.firstVisibleIndex > 0 && holder.activity.exposureTop - scrollY > holder.activity.messageList.getHeight() / holder.activity.adapter.getCount()) {
                // 下滑
                holder.activity.exposureTop = holder.activity.exposureTop - holder.activity.messageList.getHeight() / holder.activity.adapter.getCount();
                holder.activity.firstVisibleIndex--;
                minusTop = holder.activity.firstVisibleIndex + 1;

                MessageManager.getInstance().reportStatistic("exposure", "EV89V", "messagelist", "messagelist" + minusTop, holder.activity.adapter.getMessageAt(holder.activity.firstVisibleIndex).messageId + "", holder.activity.adapter.getMessageAt(holder.activity.firstVisibleIndex).listMessage);
            }

        }

    }
}
