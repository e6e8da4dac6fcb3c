package com.mivaro.mobile.epa.assetsanalysis.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.assetsanalysis.item.AssetItemModel;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.common.view.recycler.ItemAdapter;
import com.mivaro.mobile.epa.common.view.recycler.ItemViewHolder;

/**
 * 资产显示 Adapter
 */
public class AssetsAdapter extends ItemAdapter<AssetItemModel> {
    /**
     * true shows totalAmount, false shows yesterdayIncome.
     */
    private boolean useAlternateAmount;
    private AssetItemClickListener itemClickListener;

    public AssetsAdapter(boolean useAlternateAmount) {
        this.useAlternateAmount = useAlternateAmount;
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position, AssetItemModel item) {
        if (item instanceof AssetItemModel) {
            final AssetItemModel model = (AssetItemModel) item;
            holder.setText2(R.id.asset_name, model.name);
            holder.setText2(R.id.asset_money, useAlternateAmount ? model.totalAmount : model.yesterdayIncome);
            // This assumes a two-column grid: even positions form the left column and get the
            // divider on their right.
            holder.setVisibility2(R.id.right_line, position % 2 == 0 ? View.VISIBLE : View.GONE);
            // Hides the bottom line on the last row. With 5 items the last row is 4/2 = 2, so only
            // position 4 is hidden. With 6 items, positions 4 and 5 are hidden.
            holder.setVisibility2(R.id.bottom_line, position / 2 == (getItemCount() - 1) / 2 ? View.GONE : View.VISIBLE);
            ((GradientDrawable) holder.findView(R.id.asset_dot).getBackground()).
                    setColor(CommonUtils2.getAppColorById(model.index));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setting it after binding still takes
                    // effect. position is the one captured when the item was bound.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(model, position);
                    }
                }
            });
        }
    }

    public void setItemClickListener(AssetItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface AssetItemClickListener {
        void onItemClick(AssetItemModel item, int position);
    }
}
