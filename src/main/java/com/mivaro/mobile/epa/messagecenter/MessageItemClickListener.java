package com.mivaro.mobile.epa.messagecenter;

import android.view.View;

import com.mivaro.mobile.epa.model.notification.Message;

class MessageItemClickListener implements MessageAdapter.ItemClickListener {

    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Positions outside 0..size-1, such as -1 or size, are ignored.
        if (position > -1 && position <= activity.messages.size() - 1) {
            Message message = activity.messages.get(position);

            // The statistic position is 1-based: position 0 reports "activitylist1".
            MessageManager.getInstance().reportStatistic("comclick", "Zhq", "activitylist", "activitylist" + (position + 1), message.messageId + "", message.listTitle);

            MessageManager.getInstance().onMessageClick(activity, message);
            // Redraws the list after MessageManager has handled the click.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
