package com.mivaro.mobile.epa.account.membercenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.membercenter3.Privilege;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;

import java.util.List;

/**
 * Grid adapter for privileges. Context is taken from the parent the first time a view holder is
 * created.
 */
public class RightsAdapter extends RecyclerView.Adapter {
    List<Privilege> items;
    Context context;

    public RightsAdapter(List<Privilege> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero items.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        RightsViewHolder holder = (RightsViewHolder) holder1;
        Privilege privilege = this.items.get(position);
        // This is a substring check, so any tag containing "1", such as "10", shows the badge. It
        // fails if the tag is null.
        if (privilege.getPrivilegeTag().contains("1")) {
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        holder.title.setText(privilege.getPrivilegeName());
        // An empty or null icon URL falls back to the bundled drawable, so recycled icons never
        // keep another row's image.
        if (!TextUtils.isEmpty(privilege.getIcon2Url())) {
            String str = privilege.getIcon2Url();
            LoadImageSetBackground.loadImageFromMemByVolley(holder.icon, str, ImageView.ScaleType.CENTER_INSIDE);
        } else {
            holder.icon.setImageDrawable(CommonUtils2.getDrawableById(R.drawable.ic_rights_service));
        }
        // A new listener is attached on every bind. It captures the position at bind time, which
        // stays in effect until the row is bound again.
        holder.icon.setOnClickListener(new RightsItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rights_grid_item, parent, false);
        // This context is what RightsItemClickListener uses to build the dialog.
        this.context = parent.getContext();
        return new RightsViewHolder(view);
    }

    class RightsViewHolder extends RecyclerView.ViewHolder {
        private TextView badge;
        private TextView title;
        private ImageView icon;

        public RightsViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.vip_rv_item_tv);
            this.icon = (ImageView) itemView.findViewById(R.id.vip_rv_item_imgview);
            this.badge = (TextView) itemView.findViewById(R.id.vip_rv_item_top);
        }
    }
}
