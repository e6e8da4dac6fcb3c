package com.mivaro.mobile.epa.mpc.view.ui.banner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.epa.mpc.R;
import com.mivaro.mobile.epa.mpc.util.ImageLoader2;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter {

    List<String> items;
    private ImageLoader2 imageLoader;
    BannerItemClickListener itemClickListener;

    public BannerAdapter(Context context, List<String> items) {
        this.items = items;
        imageLoader = ImageLoader2.INSTANCE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerAdapter.BannerViewHolder bannerViewHolder = (BannerAdapter.BannerViewHolder) holder;
        // With no items, nothing is loaded and no click listener is set.
        if (items.size() != 0) {
            // The modulo wraps endless positions back onto the data.
            imageLoader.loadWithPlaceholder(items.get(position % items.size()), R.drawable.mpc_icon_out_bill_banner_default, bannerViewHolder.imageView);

            // 添加监听
            bannerViewHolder.imageView.setOnClickListener(new ItemClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mpc_banner_item, parent, false);
        return new BannerAdapter.BannerViewHolder(rootView);
    }

    public void setOnItemClickListener(BannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The effectively endless count lets the banner keep scrolling forward. Positions are
        // reduced modulo items.size() when bound and when clicked.
        return Integer.MAX_VALUE;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_image);
        }
    }

    public interface BannerItemClickListener {
        void onItemClick(int index);
    }
}
