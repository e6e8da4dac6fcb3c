package com.mivaro.mobile.yunxin.ui.view.message.robot.appraise;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ListUtil;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.textview.CustomTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * 机器人商品评价
 */

public class NewRobotAppraiseView extends LinearLayout {

    private static final String TAG = NewRobotAppraiseView.class.getSimpleName();

    private RecyclerView mRecyclerCommodityView;

    private LinearLayout mLabelLayout;
    private CustomTagView mLabelView;

    private NewRobotAppraiseCommodityAdapter mCommodityAdapter;

    public NewRobotAppraiseView(Context context) {
        this(context, null);
    }

    public NewRobotAppraiseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRobotAppraiseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View mContentView = LayoutInflater.from(context).inflate(R.layout.view_new_robot_appraise, this);
        this.mRecyclerCommodityView = (RecyclerView) mContentView.findViewById(R.id.recycler_commodity_view);
        this.mLabelLayout = (LinearLayout) mContentView.findViewById(R.id.label_layout);
        this.mLabelView = (CustomTagView) mContentView.findViewById(R.id.label_view);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCommodityAdapter = new NewRobotAppraiseCommodityAdapter(context);

        mRecyclerCommodityView.setLayoutManager(manager);
        mRecyclerCommodityView.setAdapter(mCommodityAdapter);
    }

    /**
     * Builds the appraise section from one bean. The whole view is hidden when the bean is null or
     * both lists are empty. Otherwise the tag block and the review list are each shown only when
     * their own list has entries.
     */
    public void setData(Template2MsgEntity.AppraiseBean appraiseBean) {
        // Tags are cleared first, so the early-return paths that hide the view leave no tags from
        // a previous message behind.
        mLabelView.clear();
        if (null == appraiseBean) {
            ViewUtils.setViewVisibility(this, GONE);
            return;
        }
        //获取标签和商品评价数据
        List<Template2MsgEntity.AppraiseLabelObj> labelList = appraiseBean.getLabelList();
        List<Template2MsgEntity.CommodityReview> commodityList = appraiseBean.getCommodityReviewList();
        if (ListUtil.isEmpty(labelList) && ListUtil.isEmpty(commodityList)) {
            ViewUtils.setViewVisibility(this, GONE);
            return;
        }
        if (ListUtil.isEmpty(labelList)) {//没有商品标签
            ViewUtils.setViewVisibility(this, VISIBLE);
            ViewUtils.setViewVisibility(mLabelLayout, GONE);
            ViewUtils.setViewVisibility(mRecyclerCommodityView, VISIBLE);
        } else if (ListUtil.isEmpty(commodityList)) {//没有商品评价
            ViewUtils.setViewVisibility(this, VISIBLE);
            ViewUtils.setViewVisibility(mLabelLayout, VISIBLE);
            ViewUtils.setViewVisibility(mRecyclerCommodityView, GONE);
        } else {
            ViewUtils.setViewVisibility(this, VISIBLE);
            ViewUtils.setViewVisibility(mLabelLayout, VISIBLE);
            ViewUtils.setViewVisibility(mRecyclerCommodityView, VISIBLE);
        }

        // The adapter always gets the commodity list, even when it is empty and the list is
        // hidden, so reviews from an earlier message are replaced.
        if (null != mCommodityAdapter) {
            mCommodityAdapter.setData(commodityList);
        }

        //商品标签
        List<String> items = new ArrayList<>();
        if (null == labelList) {
            labelList = new ArrayList<>();
        }
        for (Template2MsgEntity.AppraiseLabelObj label : labelList) {
            if (label != null) {
                String name = label.getLabelName();
                String count = label.getLabelCnt();

                // Each tag reads as its name followed by its count in brackets, e.g. name "A" with
                // count "12" gives "A(12)". A missing count shows as (0), an empty name gives an
                // empty item, and null tags are skipped.
                String countStr = (TextUtils.isEmpty(count) ? "(0)" : "(" + count + ")");
                items.add(TextUtils.isEmpty(name) ? "" : name + countStr);
            }
        }

        mLabelView.addItemList(items, R.layout.item_new_robot_appraise_label_view, R.id.label_tv, null);

        ViewUtils.setViewVisibility(this, VISIBLE);
    }

}
