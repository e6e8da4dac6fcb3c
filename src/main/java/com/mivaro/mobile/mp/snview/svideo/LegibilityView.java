package com.mivaro.mobile.mp.snview.svideo;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.mp.R;

import java.util.List;

public class LegibilityView extends FrameLayout {
    private int selectIndex = -1;
    private RecyclerView rvLegibilitySelect;
    private FtListAdapter ftListAdapter;
    private ItemClickListener itemClickListener;

    public LegibilityView(Context context) {
        this(context, null);
    }

    public LegibilityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LegibilityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.smp_layout_legibility, this);
        rvLegibilitySelect = (RecyclerView) rootView.findViewById(R.id.rv_legibility_select);
        rvLegibilitySelect.setLayoutManager(new LinearLayoutManager(getContext()));
        ftListAdapter = new FtListAdapter(getContext());
        rvLegibilitySelect.setAdapter(ftListAdapter);
    }

    private class FtListAdapter extends BaseRecyclerAdapter<LegibilityBean, FtHolder> {
        protected FtListAdapter(Context context) {
            super(context);
        }
        @Override
        public FtHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FtHolder(inflater.inflate(R.layout.smp_rv_item_legibility, parent, false));
        }
        @Override
        public void onBindViewHolder(FtHolder holder, final int position) {
            final LegibilityBean bean = dataList.get(position);
            holder.legibility.setText(bean.getName());

            if (position == selectIndex) {
                holder.legibility.setTextColor(Color.parseColor(""));
                holder.legibility.setBackground(getResources().getDrawable(R.drawable.smp_bg_item_legibility));
            } else {
                holder.legibility.setTextColor(Color.parseColor("#EDEDED"));
                holder.legibility.setBackground(null);
            }

            if (bean.isVip())
                holder.tvVip.setVisibility(VISIBLE);
            else
                holder.tvVip.setVisibility(INVISIBLE);

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.isWatch())
                        selectIndex = position;
                    notifyDataSetChanged();
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(position);
                }
            });
        }
    }

    public void refreshView() {
        final RecyclerView.LayoutManager layoutManager = rvLegibilitySelect.getLayoutManager();
        for (int index = 0; index < layoutManager.getChildCount(); index++) {
            View childView = layoutManager.getChildAt(index);
            FtHolder ftHolder = (FtHolder) rvLegibilitySelect.getChildViewHolder(childView);
            ftHolder.getAdapterPosition();
            if (index == selectIndex) {
                ftHolder.legibility.setTextColor(Color.parseColor(""));
                ftHolder.legibility.setBackground(getResources().getDrawable(R.drawable.smp_bg_item_legibility));
            } else {
                ftHolder.legibility.setTextColor(Color.parseColor("#EDEDED"));
                ftHolder.legibility.setBackground(null);
            }
        }
    }

    public void setData(List<LegibilityBean> legibilityDataList) {
        ftListAdapter.setDataList(legibilityDataList);
        ftListAdapter.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public interface ItemClickListener {
        void onItemClick(int selectIndex);
    }

    public class FtHolder extends RecyclerView.ViewHolder {
        TextView legibility;
        TextView tvVip;

        public FtHolder(View itemView) {
            super(itemView);
            legibility = (TextView) itemView.findViewById(R.id.tv_legibility);
            tvVip = (TextView) itemView.findViewById(R.id.tv_vip);
        }
    }


}
