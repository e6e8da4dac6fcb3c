package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.CategorySwitchEntity;

import text.CommonUtils2;

import java.util.List;

/**
 * Rows of category switches; a tap only reports the position and never changes the entity.
 */
public class CategorySwitchAdapter extends BaseAdapter {

    private Context mContext;
    private List<CategorySwitchEntity> mCategorySwitchList;
    private OnSwitchClickListener mSwitchClickListener;

    public CategorySwitchAdapter(Context context,
                                 List<CategorySwitchEntity> list) {
        this.mContext = context;
        this.mCategorySwitchList = list;
    }

    @Override
    public int getCount() {
        return mCategorySwitchList == null ? 0 : mCategorySwitchList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategorySwitchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout params declared on the item root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_category_switch, null);
            holder = new ViewHolder();
            holder.switchView = (ImageView) convertView.findViewById(R.id.categorySwitch);
            holder.nameView = (TextView) convertView.findViewById(R.id.categorySwitchName);
            holder.tipView = (TextView) convertView.findViewById(R.id.categorySwitchTip);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CategorySwitchEntity switchEntity = mCategorySwitchList.get(position);
        holder.nameView.setText(switchEntity.getCategoryName());
        // The image reflects the entity's current state. It changes only after the handler updates
        // the entity and the list is refreshed.
        holder.switchView.setBackgroundResource(switchEntity.isCategorySwitch() ? R.drawable.yunxin_switch_open : R.drawable.yunxin_switch_off);
        holder.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSwitchClickListener != null) {
                    mSwitchClickListener.onClick(position);
                }
            }
        });

        // Category code M001 gets a fixed tip, and getCategoryCode must be non-null here or this
        // call throws.
        if (switchEntity.getCategoryCode().equals("M001")) {
            holder.tipView.setText("（包含客服消息、群聊天消息）");
        } else {
            // Other categories show their description in parentheses, so "x" becomes "(x)". An
            // empty description clears the tip, so a recycled row does not keep stale text.
            if (!TextUtils.isEmpty(switchEntity.getCatalogDesc())) {
                String tipString = CommonUtils2.newBuilderString("(").append(switchEntity.getCatalogDesc()).append(")").toString();
                holder.tipView.setText(tipString);
            } else {
                holder.tipView.setText("");
            }
        }

        return convertView;
    }

    public interface OnSwitchClickListener {
        void onClick(int position);
    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener) {
        mSwitchClickListener = listener;
    }

    private static class ViewHolder {
        private TextView nameView;
        private ImageView switchView;
        private TextView tipView;
    }


}
