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
import com.mivaro.mobile.epa.mobilerecharge.model.AppIcon;

import java.util.ArrayList;

/**
 * 图标列表适配器
 */

public class IconAdapter extends RecyclerView.Adapter {

    /**
     * Package-private so ItemClickListener can read it at click time. When it is null, icon clicks
     * do nothing.
     */
    OnItemClickListener listener;

    private ArrayList<AppIcon> items;
    private Context context;

    public IconAdapter(Context context, ArrayList<AppIcon> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mobile_charge_adapter_mobile_charge_icons, parent, false);
        return new IconViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        IconViewHolder iconViewHolder = (IconViewHolder) holder;

        // Skips positions outside the list instead of throwing.
        if (position < 0 || position >= items.size()) return;

        final AppIcon item = items.get(position);
        // Empty name or URL fields are skipped, so a recycled holder keeps the previous text or
        // image for those fields.
        if (!TextUtils.isEmpty(item.getFunctionName()))
            iconViewHolder.nameText.setText(item.getFunctionName());
        if (!TextUtils.isEmpty(item.getPicUrl()))
            ImageLoadHelper.a(iconViewHolder.logoImage, item.getPicUrl());
        if (!TextUtils.isEmpty(item.getSignUrl()))
            ImageLoadHelper.a(iconViewHolder.signIcon, item.getSignUrl());

        // A new listener is set on every bind, so the click always carries the item bound last.
        iconViewHolder.itemView.setOnClickListener(new ItemClickListener(this, iconViewHolder, item));

    }


    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.listener = mListener;
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private ImageView logoImage, signIcon;

        public IconViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.tv_function_name);
            logoImage = (ImageView) itemView.findViewById(R.id.img_function_logo);
            signIcon = (ImageView) itemView.findViewById(R.id.icon_sign);

        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, AppIcon item);
    }

}
