package com.mivaro.mobile.epa.messagecenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.common.swipelayout.adapter.BaseSwipeAdapter;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.model.notification.Message;
import com.mivaro.mobile.epa.storage.LocalDataStore;

import java.util.List;

/**
 * Swipe-to-delete adapter over a message list. The list is kept by reference, so deleting a row
 * also removes the message from the caller's list.
 */
public class MessageAdapter extends BaseSwipeAdapter {

    private List<Message> messages;
    private Context context;
    private OnEmptyListener emptyListener;
    private ItemClickListener itemClickListener;

    public interface OnEmptyListener {}

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public MessageAdapter(Context context, List<Message> messages) {
        this.context = context;
        this.messages = messages;
    }
    
    @Override
    public int getCount(){
        return messages.size();
    }
    
    @Override
    public Object getItem(int position){
        return (Message) messages.get(position);
    }
    
    @Override
    public long getItemId(int position){
        // The id is just the position, so ids of later rows shift after a delete.
        return position;
    }
    
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipelayout_message_center;
    }
    
    @Override
    public View generateView(final int position, ViewGroup parent){
        return LayoutInflater.from(context).inflate(R.layout.listview_message_center_item, null);
    }

    public Message getMessageAt(int position){
        return messages.get(position);
    }
	
    @Override
    public void fillValues(final int position, final View view){
        // List-specific text and title take priority; the general fields are used only when those
        // are empty.
        final Message message = messages.get(position);
        TextView newsContent = (TextView) view.findViewById(R.id.news_content);
        if(!TextUtils.isEmpty(message.listMessage)){
            newsContent.setText(message.listMessage);
        }else{
            newsContent.setText(message.message);
        }
        TextView title = (TextView) view.findViewById(R.id.textview_message_title);
        if(!TextUtils.isEmpty(message.listTitle)){
            title.setText(message.listTitle);
        }else{
            title.setText(message.title);
        }
        // Read or expired messages get a grey title; unread, live ones get the dark colour.
        if(message.read == 1 || message.expired == 1){
            title.setTextColor(context.getResources().getColor(R.color.color_999999));
        }else{
            title.setTextColor(context.getResources().getColor(R.color.color_353d44));
        }
        TextView time = (TextView) view.findViewById(R.id.activities_item_date);
        time.setText(MessageManager.getInstance().formatTime(message));

        FrameLayout imageLayout = (FrameLayout) view.findViewById(R.id.layout_image);
        ImageView imageView = (ImageView)view.findViewById(R.id.msg_image);
        TextView textViewImageBack = (TextView) view.findViewById(R.id.textview_image_back);
        if (!TextUtils.isEmpty(message.imgName)) {
            imageLayout.setVisibility(View.VISIBLE);
            EPApp.instance.getImageLoader().loadImage(message.imgName, imageView);
		} else{
            imageLayout.setVisibility(View.GONE);
        }

        RelativeLayout newsDetail = (RelativeLayout) view.findViewById(R.id.news_detail);
        TextView newsDetailTextView = (TextView) view.findViewById(R.id.textview_news_detail);
        if (!TextUtils.isEmpty(message.buttonCopy)) {
            newsDetailTextView.setText(message.buttonCopy);
        } else {
            newsDetailTextView.setText("查看详情");
        }

        // Hide the details link when an APP-type message has no content. Clicking such a message
        // in onMessageClick does nothing, so the link would lead nowhere.
        if(TextUtils.isEmpty(message.messageContent) && Message.MessageType.APP.code.equals(message.optType)){
            newsDetail.setVisibility(View.GONE);
        } else {
            newsDetail.setVisibility(View.VISIBLE);
        }

        if(message.expired == 1){
            textViewImageBack.setVisibility(View.VISIBLE);
            // 76 out of 255 is about 30% opacity for the expired overlay.
            textViewImageBack.getBackground().setAlpha(76);
            newsContent.setTextColor(CommonUtils2.getAppColorById(R.color.color_cccccc));
            newsDetailTextView.setTextColor(CommonUtils2.getAppColorById(R.color.color_cccccc));
        }else{
            textViewImageBack.setVisibility(View.GONE);
            newsContent.setTextColor(CommonUtils2.getAppColorById(R.color.color_909090));
            newsDetailTextView.setTextColor(CommonUtils2.getAppColorById(R.color.color_666666));
        }

        View deleteBtn = view.findViewById(R.id.textview_delete);
        deleteBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                MessageManager.getInstance().reportStatistic("comclick", "Zhq", "activitylist", "delete", String.valueOf(message.messageId), message.listTitle);
                // Swiped-open rows are closed before the rows shift under them.
                closeAllItems();
                // The stored copy is deleted under the current logon id before the in-memory row
                // is removed.
                LocalDataStore.getInstance().deleteMessage(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId(), String.valueOf(message.messageId));
                // Removes by the position captured when this row was bound, not by message
                // identity.
                messages.remove(position);
                notifyDataSetChanged();
                // The host is refreshed only when the last message is gone and an empty listener
                // was set.
                if (messages.size() == 0 && emptyListener != null) {
                    ((MessageActivityCallbackHolder) emptyListener).activity.refreshView();
                }
            }
        });

        View swipeMain = view.findViewById(R.id.swipe_main);
        swipeMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, view);
            }
        });
    }
    
    /**
     * Replaces the reference; later deletes modify this new list.
     */
    public void setMessages(List<Message> messages){
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void setEmptyListener(OnEmptyListener emptyListener){
        this.emptyListener = emptyListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
