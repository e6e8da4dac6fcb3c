package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.config.ImageLoadHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class JoinUserAdapter extends RecyclerView.Adapter {

    private List<GroupOrderInfo.JoinUserInfo> items;

    /**
     * 上下文
     */
    private Context context;
    private LayoutInflater inflater;

    public JoinUserAdapter(Context ctx){
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        items = new ArrayList<>();
    }

    /**
     * A null or empty list leaves the current members unchanged, so this cannot be used to clear
     * the list. It notifies by itself.
     */
    @SuppressWarnings("unchecked")
    public void replaceItems(List<GroupOrderInfo.JoinUserInfo> list) {

        if (list != null && list.size() > 0) {
            items.clear();
            if (items != null) {
                items.addAll(list);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JoinUserViewHolder contentHolder = (JoinUserViewHolder) holder;
        if (items != null && items.size() > 0) {
            int pos = contentHolder.getLayoutPosition();

            GroupOrderInfo.JoinUserInfo item = items.get(pos);
            if (item != null) {
                contentHolder.phoneText.setText(item.userName);
                // "01" always shows a fixed "待支付" label on red. Otherwise the server's
                // crOrderStatusCN shows on green. With neither, only the background is removed and
                // the text keeps its last value.
                if (!TextUtils.isEmpty(item.crOrderStatus) && item.crOrderStatus.equals("01")) {
                    contentHolder.statusText.setText("待支付");
                    contentHolder.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mobile_charge_spell_join_user_red_bg));
                } else if (!TextUtils.isEmpty(item.crOrderStatusCN)) {
                    contentHolder.statusText.setText(item.crOrderStatusCN);
                    contentHolder.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mobile_charge_spell_join_user_green_bg));
                } else {
                    contentHolder.statusText.setBackgroundDrawable(null);
                }
                // Only removeFlag "1" shows the remove icon. Null, empty, "0" or any other value
                // hides it.
                if (!TextUtils.isEmpty(item.removeFlag) && item.removeFlag.equals("0")) {
                    contentHolder.removeIcon.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(item.removeFlag) && item.removeFlag.equals("1")) {
                    contentHolder.removeIcon.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.removeIcon.setVisibility(View.GONE);
                }

                // Attached even when the icon is hidden. A GONE view cannot be touched, so the
                // listener only fires when the icon is visible.
                contentHolder.removeIcon.setOnClickListener(new JoinUserClickListener(this, item));

                //加载头像
                ImageLoadHelper.a(contentHolder.avatar, item.userHeadImage, R.drawable.mobile_charge_spell_user_avatar);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mobile_charge_spell_join_user_item, parent, false);
        JoinUserViewHolder viewHolder = new JoinUserViewHolder(view);
        return viewHolder;
    }

    public static class JoinUserViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView statusText;
        public TextView phoneText;
        public ImageView removeIcon;

        public JoinUserViewHolder(View inflate) {
            super(inflate);
            avatar = (ImageView) inflate.findViewById(R.id.iv_join_user_avatar);
            statusText = (TextView) inflate.findViewById(R.id.tv_pay_state_tip);
            phoneText = (TextView) inflate.findViewById(R.id.tv_join_user_phone);
            removeIcon = (ImageView) inflate.findViewById(R.id.iv_join_user_remove);
        }
    }

       //移出团员
    public interface JoinUserRemoveListener {
        void onRemoveClick(GroupOrderInfo.JoinUserInfo item);
    }

    /**
     * Assigned directly by the owner. Null means remove clicks are ignored.
     */
    public JoinUserRemoveListener listener;


}
