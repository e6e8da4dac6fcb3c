package com.mivaro.mobile.epa.account.vipdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.membercenter3.Privilege;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.ui.view.ZoomRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows privileges as a horizontal carousel that opens at the position given to the constructor.
 */
public class VipLevelDialog extends Dialog {
    List<Privilege> vipList;
    private ZoomRecycleView listView;
    private VipLevelAdapter adapter;
    private ImageView closeButton;
    private int initialPosition;

    public VipLevelDialog(Context context, List<Privilege> vipList, int pos) {
        super(context, R.style.vip_level_dialog);
        // The list is held by reference, and updateData copies from it later.
        this.vipList = vipList;
        initialPosition = pos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside do not close the dialog, so the close button is the intended exit.
        setCanceledOnTouchOutside(false);
        // Android requires window features to be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vip_dialog);
        listView = (ZoomRecycleView) findViewById(R.id.list_horizontal);
        closeButton = (ImageView) findViewById(R.id.vip_dialog_close);
        adapter = new VipLevelAdapter();
        listView.setCarouselAdapter(adapter);
        // Scrolls to the starting position before the adapter is notified.
        listView.getLayoutManager().scrollToPosition(initialPosition);
        adapter.notifyDataSetChanged();
        closeButton.setOnClickListener(new DialogDismissListener(this));
    }


    /**
     * Call only after onCreate, because the adapter is null until then. Each call replaces the
     * items with the whole list.
     */
    public void updateData() {
        List<Privilege> list = vipList;
        adapter.getItems().clear();
        adapter.getItems().addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Row count comes from items, but the text comes from vipList at the same index, so the two
     * lists must stay in the same order.
     */
    public class VipLevelAdapter extends RecyclerView.Adapter {
        List<Privilege> items = new ArrayList<>();
        public int selectedIndex = 0;
        // Owning dialog, used by the item link listener
        final VipLevelDialog dialog = VipLevelDialog.this;

        public List<Privilege> getItems() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VipLevelViewHolder vh = (VipLevelViewHolder) holder;
            if (items.get(position).isSelected()) {
                vh.background.setAlpha(1f);
            } else {
                vh.background.setAlpha(1f);
            }
            vh.itemView.setOnClickListener(new ItemClickListener(this, vh));
            vh.nameView.setText(vipList.get(position).getPrivilegeName());
            vh.descView.setText(vipList.get(position).getPrivilegeDesc());
            if (!TextUtils.isEmpty(vipList.get(position).getIcon3Url())) {
                // The same drawable is the placeholder while loading and the fallback on error.
                RequestManager.getInstance().getImageLoader().get(vipList.get(position).getIcon3Url(), ImageLoader.getImageListener(vh.iconView, R.drawable.vip_dialog_sf, R.drawable.vip_dialog_sf));
            }
            if (TextUtils.isEmpty(vipList.get(position).getPrivilegeActivityUrl())) {
                vh.linkView.setVisibility(View.GONE);
            } else {
                vh.linkView.setVisibility(View.VISIBLE);
            }
            // The listener is attached even when the link is hidden, and a hidden view never
            // receives it.
            vh.linkView.setOnClickListener(new VipLinkClickListener(this, position));

            List<ImageView> imageViews = new ArrayList();
            // Cleared first so a recycled row does not keep the dots from its earlier binding.
            vh.pointContainer.removeAllViews();
            // One dot per item. With 4 items, every row shows 4 dots.
            for (int i = 0; i < getItemCount(); i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.indicate_bg);
                vh.pointContainer.addView(imageView);
                imageViews.add(imageView);
            }
            // Only the row at selectedIndex gets its own dot changed.
            if (selectedIndex == position) {
                imageViews.get(selectedIndex).setImageResource(R.drawable.shape_normal);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_dialog_item, parent, false);
            return new VipLevelViewHolder(view);
        }


        public class VipLevelViewHolder extends RecyclerView.ViewHolder {
            private TextView nameView;
            private TextView descView;
            private ImageView iconView;
            private RelativeLayout background;
            private TextView linkView;
            private LinearLayout pointContainer;

            VipLevelViewHolder(View itemView) {
                super(itemView);
                background = (RelativeLayout) itemView.findViewById(R.id.dialog_vip_allbg);
                nameView = (TextView) itemView.findViewById(R.id.name);
                descView = (TextView) itemView.findViewById(R.id.desc);
                iconView = (ImageView) itemView.findViewById(R.id.vip_dialog_img);
                linkView = (TextView) itemView.findViewById(R.id.click2link);
                pointContainer = (LinearLayout) itemView.findViewById(R.id.dialog_item_pointContainer);
            }
        }
    }
}
