package com.mivaro.mobile.epa.launcher.newfinance.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.common.DeepLinkBuilder;
import com.mivaro.mobile.epa.launcher.common.ItemClickListener;
import com.mivaro.mobile.epa.launcher.common.model.FinanceSection;
import com.mivaro.mobile.epa.launcher.common.model.FinanceSectionItem;
import com.mivaro.mobile.epa.launcher.common.model.FloorItemTag;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.utils.DensityUtils;

import java.util.List;

/**
 * 金融楼层-理财介绍
 *
 */
public class FinanceIntroductionView extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;
    private TextView mTitleView;
    private TextView mMoreView;
    private LinearLayout mItemContainer;
    private ItemClickListener mItemClickListener;
    private int mItemSpacing;

    private boolean exposed = false;
    private FinanceSection floorData;

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null && v.getTag(R.id.home_blank) != null && v.getTag(R.id.home_blank) instanceof FloorItemTag) {
                FloorItemTag tag = (FloorItemTag) v.getTag(R.id.home_blank);
                String target = tag.link;
                CommonUtils2.trackClick("", "index_playFinancial", tag.elementCode, null, tag.trackContent, null, null, tag.trackExtra);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(target);
                }
            }
        }
    };

    public FinanceIntroductionView(Context context) {
        super(context);
        initViews(context);
    }

    public FinanceIntroductionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FinanceIntroductionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        View topView = inflate(context, R.layout.layout_finance_common_floor, this);

        mTitleView = (TextView) topView.findViewById(R.id.finance_floor_title);
        mMoreView = (TextView) topView.findViewById(R.id.finance_floor_more);
        mMoreView.setVisibility(GONE);
        mItemContainer = (LinearLayout) topView.findViewById(R.id.finance_floor_horizontal);

        mItemContainer.setOrientation(LinearLayout.VERTICAL);
        mItemContainer.setBackgroundResource(R.drawable.new_discovery_whole_card_shadow);
        mItemContainer.setPadding(0, 0, 0, 0);
        mItemSpacing = DensityUtils.dip2px(mContext, 6);
    }

    public void bindData(FinanceSection data) {
        if (data == null || data.items == null || data.items.size() <= 0) {
            return;
        }
        floorData = data;

        if (!TextUtils.isEmpty(data.title)) {
            mTitleView.setText(data.title);
        }

        if (!TextUtils.isEmpty(data.moreText) && !TextUtils.isEmpty(data.moreLink)) {
            mMoreView.setVisibility(VISIBLE);
            mMoreView.setText(data.moreText);
            FloorItemTag tag1 = new FloorItemTag();
            tag1.link = data.moreLink;
            mMoreView.setTag(R.id.home_blank, tag1);
            mMoreView.setOnClickListener(clickListener);
        } else {
            mMoreView.setVisibility(GONE);
        }

        mItemContainer.removeAllViews();
        List<FinanceSectionItem> items = data.items;
        int size = items.size();
        for (int i = 0; i < size; ++i) {
            FinanceSectionItem p = items.get(i);
            if (p != null) {
                View item = mInflater.inflate(R.layout.layout_finance_introduction, null);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    params.topMargin = mItemSpacing;
                } else if (i == size - 1) {
                    params.bottomMargin = mItemSpacing;
                }
                mItemContainer.addView(item, params);

                ImageView iconView = (ImageView) item.findViewById(R.id.finance_introduction_icon);
                TextView mainTitleView = (TextView) item.findViewById(R.id.finance_introduction_maintitle);
                TextView subTitleView = (TextView) item.findViewById(R.id.finance_introduction_subtitle);
                TextView descView = (TextView) item.findViewById(R.id.finance_introduction_desc);
                View lineView = item.findViewById(R.id.finance_introduction_line);

                if (!TextUtils.isEmpty(p.iconUrl)) {
                    LoadImageSetBackground.loadLayoutBgByVolley(iconView, p.iconUrl);
                }
                mainTitleView.setText(p.mainTitle);
                subTitleView.setText(p.subTitle);
                descView.setText(p.desc);
                if (i == size - 1) {
                    lineView.setVisibility(GONE);
                } else {
                    lineView.setVisibility(VISIBLE);
                }

                FloorItemTag tag2 = new FloorItemTag();
                StringBuilder b2 = new StringBuilder();
                b2.append("index_playFinancia_0");
                tag2.elementCode = b2.append(i + 1).toString();
                tag2.trackContent = p.trackContent;
                tag2.trackExtra = p.trackExtra;
                tag2.link = DeepLinkBuilder.getInstance().buildLink(p.link, "index_playFinancial", tag2.trackExtra);
                item.setTag(R.id.home_blank, tag2);
                item.setOnClickListener(clickListener);
            }
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void resetExposure() {
        exposed = false;
    }

    public void reportExposure(int headerHeight, int scrollY) {
        int top = getTop();
        if (!exposed && scrollY > top - headerHeight) {
            exposed = true;

            if (floorData != null && floorData.items != null && floorData.items.size() > 0) {
                int itemsSize = floorData.items.size();
                for (int i = 0; i < itemsSize; ++i) {
                    StringBuilder b2 = new StringBuilder();
                    b2.append("index_playFinancia_0");
                    CommonUtils2.trackExposure("", "index_playFinancial", b2.append(i + 1).toString(), null, floorData.items.get(i).trackContent, null, null, floorData.items.get(i).trackExtra, null);
                }
            }
        }
    }
}
