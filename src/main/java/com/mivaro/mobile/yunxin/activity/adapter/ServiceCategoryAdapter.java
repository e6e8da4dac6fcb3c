package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类下的通知通道列表：头像、名称、最新一条的标题和时间、未读数（超过 99 显示 99+）
 */
public class ServiceCategoryAdapter extends BaseAdapter {

    private final Context mContext;
    private List<ConversationEntity> mItems = new ArrayList<>();

    public ServiceCategoryAdapter(Context context, List<ConversationEntity> items) {
        mContext = context;
        setItems(items);
    }

    public void setItems(List<ConversationEntity> items) {
        mItems = items == null ? new ArrayList<ConversationEntity>() : items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            LinearLayout row = new LinearLayout(mContext);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            holder.avatar = new ImageView(mContext);
            int size = pad * 4;
            row.addView(holder.avatar, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(mContext);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            holder.name = new TextView(mContext);
            holder.name.setTextColor(Color.parseColor("#222222"));
            holder.lastMsg = new TextView(mContext);
            holder.lastMsg.setTextColor(Color.parseColor("#999999"));
            holder.lastMsg.setSingleLine(true);
            texts.addView(holder.name);
            texts.addView(holder.lastMsg);
            row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout right = new LinearLayout(mContext);
            right.setOrientation(LinearLayout.VERTICAL);
            holder.time = new TextView(mContext);
            holder.time.setTextColor(Color.parseColor("#999999"));
            holder.unread = new TextView(mContext);
            holder.unread.setTextColor(Color.WHITE);
            holder.unread.setBackgroundColor(Color.parseColor("#FF5500"));
            right.addView(holder.time);
            right.addView(holder.unread);
            row.addView(right);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        ConversationEntity item = mItems.get(position);
        YXImageUtils.loadImage(mContext, holder.avatar, item.getContactUrl(), R.drawable.ic_msg_center_default);
        holder.name.setText(item.getContactName());
        MsgEntity last = item.getLastMsgEntity();
        if (last != null) {
            holder.lastMsg.setText(last instanceof PushMsgEntity ? ((PushMsgEntity) last).getMsgTitle() : last.getMsgContent());
            holder.time.setText(DataUtils.getMsgShowDate(last.getMsgTime()));
        } else {
            holder.lastMsg.setText("");
            holder.time.setText("");
        }
        int unread = item.getUnreadMsgCount();
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        return convertView;
    }

    private static class Holder {
        ImageView avatar;
        TextView name;
        TextView lastMsg;
        TextView time;
        TextView unread;
    }
}
