package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.ui.network.http.result.RobotServiceResult;
import com.mivaro.mobile.yunxin.ui.network.logical.QuerySxyProductListProcessor;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.view.message.SuningYXDLBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品详情列表
 * 超过两个商品时在末尾显示底部视图，点击后分页加载更多商品。
 */


public class SaleProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This lists recommended products. When there are more than two products, a footer row is
     * added; clicking it loads the next page and appends the results to mList.
     */
    private Context mContext;
    private List<RobotMsgTemplate.SaleProductObj> mList = new ArrayList<>();
    private YXChatPresenter mPresenter;
    private SuningBaseActivity mActivity;
    /**
     * This is the JSON of the bean's query condition. It is sent unchanged with every page
     * request.
     */
    private String mQueryCondition = "";
    /**
     * A footer click only loads another page while mCurrentPage < mCountPage.
     */
    private int mCurrentPage = 1;
    private int mCountPage = 1;
    private RobotMsgTemplate.SaleProductBean mSaleProductBean;
    private MsgEntity mMsgEntity;
    private static final int ITEM_TYPE_FOOTER = 1;
    /**
     * getItemCount sets this once the list has more than two items, and nothing here ever clears
     * it.
     */
    private boolean hasFooterView = false;
    private static final String TAG = "SaleProductListAdapter";

    public SaleProductListAdapter(@NonNull Context context, YXChatPresenter presenter,
                                  @NonNull List<RobotMsgTemplate.SaleProductObj> list,
                                  @NonNull RobotMsgTemplate.SaleProductBean saleProductBean, @NonNull MsgEntity msgEntity,
                                  @NonNull SuningBaseActivity activity) {
        // The list is kept by reference, so later pages are appended to the caller's list.
        mList = list;
        mContext = context;
        mActivity = activity;
        mPresenter = presenter;
        mMsgEntity = msgEntity;
        mSaleProductBean = saleProductBean;
        // If serialisation throws, mQueryCondition stays "" and later page requests send that.
        try {
            mQueryCondition = new Gson().toJson(saleProductBean.getQueryCondition());
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
        }
        mCountPage = StringUtils.parseIntValue(saleProductBean.getCountPage());
        mCurrentPage = StringUtils.parseIntValue(saleProductBean.getCurrentPage());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sxy_product_list_footer, parent, false);
            FootHolder footHolder = new FootHolder(view);
            footHolder.layoutLL = (LinearLayout) view.findViewById(R.id.layout_ll);
            footHolder.loadMoreTV = (TextView) view.findViewById(R.id.load_more_txt);
            footHolder.defaultIV = (ImageView) view.findViewById(R.id.default_iv);
            footHolder.loadingPB = (ProgressBar) view.findViewById(R.id.loading_pb);
            holder = footHolder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sxy_sale_product_list, parent, false);
            ItemHolder itemHolder = new ItemHolder(view);
            itemHolder.productImgIV = (ImageView) view.findViewById(R.id.product_image_iv);
            itemHolder.productNameTV = (TextView) view.findViewById(R.id.product_name_tv);
            itemHolder.productPriceAreaTV = (TextView) view.findViewById(R.id.product_price_area_tv);
            itemHolder.productPriceTV = (TextView) view.findViewById(R.id.product_price_tv);
            itemHolder.firstLeftBlankV = view.findViewById(R.id.first_left_blank_v);
            holder = itemHolder;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // hasFooterView is read before getItemCount() in this expression, so this relies on an
        // earlier getItemCount call. For example, three products give four rows, and position 3 is
        // the footer.
        if (hasFooterView && position == getItemCount() - 1) {
            return ITEM_TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootHolder) {
            final FootHolder footHolder = (FootHolder) holder;
            // The footer text shows whether more pages remain. At page 1 of 3 it shows 查看更多; at
            // page 3 of 3 it shows the end text.
            if (mCurrentPage < mCountPage) {
                showDefaultFooterView(footHolder);
            } else {
                showNoMoreFooterView(footHolder);
            }
            footHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentPage < mCountPage) {
                        showLoadingFooterView(footHolder);
                        // The page is advanced before the request so that the request asks for the
                        // next page. If no products come back, handleLoadDataFailed steps it back.
                        // For example, page 1 of 3 requests page 2 and returns to 1 on failure.
                        mCurrentPage++;
                        // The bean stores the page as a string and is kept in step with the
                        // counter.
                        mSaleProductBean.setCurrentPage(mCurrentPage + "");
                        //调用查询接口
                        QuerySxyProductListProcessor querySxyProductListProcessor = new QuerySxyProductListProcessor(mContext,
                                new QuerySxyProductListProcessor.OnSxyProductListQueryListener() {
                                    @Override
                                    public void onResult(RobotServiceResult robotServiceResult) {
                                        // The footer state is recomputed after the result because
                                        // handleDataResult may change mCountPage or roll back
                                        // mCurrentPage.
                                        handleDataResult(robotServiceResult);
                                        if (mCurrentPage < mCountPage) {
                                            showDefaultFooterView(footHolder);
                                        } else {
                                            showNoMoreFooterView(footHolder);
                                        }
                                    }
                                });
                        querySxyProductListProcessor.get(mQueryCondition, mCurrentPage,
                                mMsgEntity.getChatId(), "1017");
                    } else {
                        showNoMoreFooterView(footHolder);
                    }
                }
            });
        } else {
            // A null entry returns early, so a recycled row keeps whatever it showed before.
            final RobotMsgTemplate.SaleProductObj saleProductObj = mList.get(position);
            if (saleProductObj == null) {
                return;
            }
            ItemHolder itemHolder = (ItemHolder) holder;
            if (!TextUtils.isEmpty(saleProductObj.getImage())) {
                if (itemHolder.productImgIV != null) {
                    Meteor.with(mContext).loadImage(saleProductObj.getImage(), itemHolder.productImgIV,
                            R.drawable.default_background_band_edge_small);
                }
            }
            ViewUtils.setViewText(itemHolder.productNameTV, saleProductObj.getProductName());
            String maxPrice = saleProductObj.getMaxPrice();
            String minPrice = saleProductObj.getMinPrice();
            //商品价格区间
            if (!TextUtils.isEmpty(maxPrice) && !TextUtils.isEmpty(minPrice)
                    && itemHolder.productPriceAreaTV != null) {
                String priceRange = new StringBuilder("近30天 ¥")
                        .append(minPrice)
                        .append("~")
                        .append(maxPrice).toString();
                ViewUtils.setViewText(itemHolder.productPriceAreaTV, priceRange);
            } else {
                ViewUtils.setViewText(itemHolder.productPriceAreaTV, "");
            }
            boolean hasPrice = false;
            // Only a price that parses above zero counts. An empty price or zero shows 暂不销售
            // instead.
            if (itemHolder.productPriceTV != null && !TextUtils.isEmpty(saleProductObj.getPrice())
                    && StringUtils.parseFloatValue(saleProductObj.getPrice()) > 0) {
                hasPrice = true;
            }
            //暂不销售和现价，注意与productPriceAreaTV大小差异
            if (hasPrice) {
                ViewUtils.setViewText(itemHolder.productPriceTV,
                        new StringBuilder("¥").append(saleProductObj.getPrice()).toString());
                //修改现价控件为大字体颜色
                itemHolder.productPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                itemHolder.productPriceTV.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_FF4400));
                if (itemHolder.productNameTV != null) {
                    itemHolder.productNameTV.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_444444));
                }
            } else {
                if (itemHolder.productPriceTV != null) {
                    itemHolder.productPriceTV.setText("暂不销售");
                    //修改暂不销售控件为小字体灰颜色
                    itemHolder.productPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    itemHolder.productPriceTV.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_444444));
                }
                if (itemHolder.productNameTV != null) {
                    itemHolder.productNameTV.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_999999));
                }
            }
            // The listener captures this row's product and is replaced on every bind.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null && saleProductObj != null) {
                        mPresenter.doRobotClickEvent(saleProductObj.getEvent(), saleProductObj.getProductName());
                    }
                }

            });
            // Only the first row shows the leading blank. Both branches set visibility because
            // rows are recycled.
            if (position == 0) {
                ViewUtils.setViewVisibility(itemHolder.firstLeftBlankV, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(itemHolder.firstLeftBlankV, View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The footer row is added only when there are more than two products: two products give 2
        // rows, three give 4.
        int count = mList == null ? 0 : mList.size();
        if (count > 2) {
            count = count + 1;
            hasFooterView = true;
        }
        return count;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        ImageView productImgIV;
        TextView productNameTV;
        TextView productPriceAreaTV;
        TextView productPriceTV;
        View firstLeftBlankV;

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    private class FootHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutLL;
        TextView loadMoreTV;
        ImageView defaultIV;
        ProgressBar loadingPB;

        FootHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A load counts as successful only if the response carries a non-empty product list. A null
     * result, a missing template, dialog or bean, or an empty list all roll the page back.
     */
    private void handleDataResult(RobotServiceResult robotServiceResult) {
        boolean success = false;
        if (robotServiceResult != null) {
            RobotServiceMsgTemplate robotServiceMsgTemplate = robotServiceResult.getRobotServiceMsg();
            if (robotServiceMsgTemplate != null && robotServiceMsgTemplate.getTemplateObj() != null) {
                RobotMsgTemplate robotMsgTemplate = robotServiceMsgTemplate.getTemplateObj();
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                //如果是推荐商品
                RobotMsgTemplate.Dialog dialog = robotMsgTemplate.getDialog();
                if (dialog != null && dialog.getSaleProductBean() != null) {
                    RobotMsgTemplate.SaleProductBean saleProductBean = dialog.getSaleProductBean();
                    if (saleProductBean != null) {
                        //商品列表
                        List<RobotMsgTemplate.SaleProductObj> saleProductList = saleProductBean.getSaleProductList();
                        if (saleProductList != null && saleProductList.size() > 0) {
                            //将新加载数据添加到mList中
                            mList.addAll(mList.size(), saleProductList);
                            //设置mCountPage
                            try {
                                // The total page count is re-read from every response, so it can
                                // change between pages.
                                mCountPage = StringUtils.parseIntValue(saleProductBean.getCountPage());
                            } catch (Exception e) {
                                SuningLog.e(TAG, "_fun#analysisRobotData: parseIntValue to page");
                            }
                            success = true;
                        }
                    }
                }
            }
        }
        if (!success) {
            handleLoadDataFailed();
        }
    }

    //数据加载失败，回退页码
    private void handleLoadDataFailed() {
        // This undoes the increment made before the request, so the same page is requested again
        // on the next click.
        mCurrentPage--;
        mSaleProductBean.setCurrentPage(mCurrentPage + "");
        SuningYXDLBaseActivity baseActivity = mActivity;
        if (baseActivity != null) {
            baseActivity.displayToast("加载失败");
        }
    }

    //底部视图点击查看更多，初始化底部View
    private void showDefaultFooterView(FootHolder holder) {
        // This is the state when more pages remain: the "load more" text, the filter-item
        // background and the icon, with no spinner.
        if (holder != null) {
            ViewUtils.setViewText(holder.loadMoreTV, "查看更多");
            if (mContext != null) {
                ViewUtils.setBackgroundDrawable(holder.layoutLL,
                        ContextCompat.getDrawable(mContext, R.drawable.bg_chat_sxy_robot_filter_item));
            }
            ViewUtils.setViewVisibility(holder.defaultIV, View.VISIBLE);
            ViewUtils.setViewVisibility(holder.loadingPB, View.GONE);
        }
    }

    //正在加载中
    private void showLoadingFooterView(FootHolder holder) {
        // This is the state while a request is in flight: the spinner replaces the icon.
        if (holder != null) {
            ViewUtils.setViewText(holder.loadMoreTV, "正在加载");
            //底部背景
            if (mContext != null) {
                ViewUtils.setBackgroundDrawable(holder.layoutLL,
                        ContextCompat.getDrawable(mContext, R.drawable.yx_bg_btn_white_round_corner));
            }
            ViewUtils.setViewVisibility(holder.defaultIV, View.GONE);
            ViewUtils.setViewVisibility(holder.loadingPB, View.VISIBLE);
        }
    }

    //所有商品已加载
    private void showNoMoreFooterView(FootHolder holder) {
        // This is the state when all pages are loaded: the end text, with neither icon nor
        // spinner.
        if (holder != null) {
            ViewUtils.setViewText(holder.loadMoreTV, "别扯了到底啦");
            //底部背景
            if (mContext != null) {
                ViewUtils.setBackgroundDrawable(holder.layoutLL,
                        ContextCompat.getDrawable(mContext, R.drawable.yx_bg_btn_white_round_corner));
            }
            ViewUtils.setViewVisibility(holder.defaultIV, View.GONE);
            ViewUtils.setViewVisibility(holder.loadingPB, View.GONE);
        }
    }
}
