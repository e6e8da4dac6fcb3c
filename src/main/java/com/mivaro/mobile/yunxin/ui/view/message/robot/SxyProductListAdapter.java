package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.graphics.Paint;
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

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * SXY商品列表
 */
public class SxyProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Products of one robot message, loaded page by page through a tappable footer.
     */
    private static final String TAG = "SxyProductListAdapter";
    private static final int ITEM_TYPE_FOOTER = 1;
    private Context mContext;
    private SuningBaseActivity mActivity;
    private YXChatPresenter mPresenter;
    private MsgEntity mMsgEntity;
    private RobotMsgTemplate.SxyProductBean mSxyProductBean;
    /**
     * Stays "" if serializing the query condition throws. It is sent unchanged with every page
     * request.
     */
    private String mQueryCondition = "";
    private int mCurrentPage = 1;
    private int mCountPage = 1;
    private boolean hasFooterView = false;
    private List<RobotMsgTemplate.SxyProductObj> mList = new ArrayList<>();

    public SxyProductListAdapter(@NonNull Context context, YXChatPresenter presenter, @NonNull List<RobotMsgTemplate.SxyProductObj> list, @NonNull RobotMsgTemplate.SxyProductBean bean, @NonNull MsgEntity entity, @NonNull SuningBaseActivity activity){
        mList = list;
        mContext = context;
        mActivity = activity;
        mPresenter = presenter;
        mMsgEntity = entity;
        mSxyProductBean = bean;
        try{
            mQueryCondition = new Gson().toJson(bean.getQueryCondition());
        }catch (Exception e){
            SuningLog.w(TAG,"_fun#onNetResponse fromJson() exception");
        }
        // Both page numbers arrive as strings on the bean. mCurrentPage is written back to the
        // bean whenever it changes, so the message keeps the page reached.
        mCountPage = StringUtils.parseIntValue(bean.getCountPage());
        mCurrentPage = StringUtils.parseIntValue(bean.getCurrentPage());
    }

    /**
     * 处理查询商品信息的返回数据
     * @param result
     */
    private void handleDataResult(RobotServiceResult result){
        boolean isSuccess = false;
        if(null != result){
            RobotServiceMsgTemplate imsg = result.getRobotServiceMsg();
            if(null != imsg && null != imsg.getTemplateObj()){
                RobotMsgTemplate template = imsg.getTemplateObj();
                if(null == mList){
                    mList = new ArrayList<>();
                }
                RobotMsgTemplate.Dialog dialog = template.getDialog();
                if(null != dialog && null != dialog.getSxyProductBean()){
                    RobotMsgTemplate.SxyProductBean productBean = dialog.getSxyProductBean();
                    if(null != productBean){
                        List<RobotMsgTemplate.SxyProductObj> productList = productBean.getSxyProductList();
                        if(null != productList && productList.size()>0){
                            // A page is appended after the items already shown. Only a non-empty
                            // product list counts as success. A missing or empty page goes through
                            // the failure path.
                            mList.addAll(mList.size(),productList);
                            try{
                                // Only the total page count is refreshed from the response. The
                                // current page was already advanced before the request.
                                mCountPage = StringUtils.parseIntValue(productBean.getCountPage());
                            }catch (Exception e){
                                SuningLog.e(TAG,"_fun#analysisRobotData: parseIntValue to page");
                            }
                            isSuccess = true;
                        }
                    }
                }
            }
        }
        if(!isSuccess){
            handleLoadDataFailed();
        }
    }

    /**
     * Undoes the increment made when the footer was tapped, so the next tap asks for the same page
     * again. Example: current 1, tap makes it 2, a failed load sets it back to 1.
     */
    private void handleLoadDataFailed() {
        mCurrentPage --;
        mSxyProductBean.setCurrentPage((mCurrentPage)+"");
        if(null != mActivity){
            mActivity.displayToast("加载失败");
        }
    }

    /**
     * 显示尾部默认视图
     * @param holder
     */
    private void showDefaultFooterView(FootHolder holder) {
        if(null != holder){
            ViewUtils.setViewText(holder.loadMoreTV,"查看更多");
            if(null != mContext){
                ViewUtils.setBackgroundDrawable(holder.layoutLL, ContextCompat.getDrawable(mContext, R.drawable.bg_chat_sxy_robot_filter_item));
            }
            ViewUtils.setViewVisibility(holder.defaultIV,View.VISIBLE);
            ViewUtils.setViewVisibility(holder.loadingPB,View.GONE);
        }
    }

    /**
     * 显示尾部的loading视图
     * @param holder
     */
    private void showLoadingFooterView(FootHolder holder) {
        if(null != holder){
            ViewUtils.setViewText(holder.loadMoreTV,"正在加载");
            if(null != mContext){
                ViewUtils.setBackgroundDrawable(holder.layoutLL, ContextCompat.getDrawable(mContext, R.drawable.yx_bg_btn_white_round_corner));
            }
            ViewUtils.setViewVisibility(holder.defaultIV,View.GONE);
            ViewUtils.setViewVisibility(holder.loadingPB,View.VISIBLE);
        }
    }

    /**
     * 显示尾部无更多了视图
     * @param holder
     */
    private void showNoMoreFooterView(FootHolder holder) {
        if(null != holder){
            ViewUtils.setViewText(holder.loadMoreTV,"别扯了到底啦");
            if(null != mContext){
                ViewUtils.setBackgroundDrawable(holder.layoutLL, ContextCompat.getDrawable(mContext, R.drawable.yx_bg_btn_white_round_corner));
            }
            ViewUtils.setViewVisibility(holder.defaultIV,View.GONE);
            ViewUtils.setViewVisibility(holder.loadingPB,View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The footer is added only when there are more than two products. Example: 3 products give
        // 4 items, with the footer at position 3. hasFooterView is set here as a side effect and
        // is never set back to false.
        int count = null == mList ? 0:mList.size();
        if(count>2){
            hasFooterView = true;
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on getItemCount having set hasFooterView. The footer is always the last position.
        if(hasFooterView && position == getItemCount()-1){
            return ITEM_TYPE_FOOTER;
        }else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof FootHolder){
            final FootHolder footHolder =(FootHolder) viewHolder;
            // The footer state comes from the page counters, which are still current when the
            // holder is rebound after scrolling.
            if(mCurrentPage < mCountPage){
                // 还有更多，显示默认尾部视图
                showDefaultFooterView(footHolder);
            }else{
                // 无更多，显示到底视图
                showNoMoreFooterView(footHolder);
            }
            footHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The page is advanced before the request so that the next page is fetched.
                    // Example: page 1 of 3 requests page 2.
                    if(mCurrentPage<mCountPage){
                        showLoadingFooterView(footHolder);
                        mCurrentPage ++;
                        mSxyProductBean.setCurrentPage((mCurrentPage)+"");
                        QuerySxyProductListProcessor processor = new QuerySxyProductListProcessor(mContext, new QuerySxyProductListProcessor.OnSxyProductListQueryListener() {
                            @Override
                            public void onResult(RobotServiceResult result) {
                                // The footer is refreshed after the result is handled, because a
                                // failure lowers mCurrentPage and a success may change mCountPage.
                                handleDataResult(result);
                                if(mCurrentPage<mCountPage){
                                    // 还有更多，显示默认尾部视图
                                    showDefaultFooterView(footHolder);
                                }else{
                                    // 无更多，显示到底视图
                                    showNoMoreFooterView(footHolder);
                                }
                            }
                        });
                        processor.get(mQueryCondition,mCurrentPage,mMsgEntity.getChatId(),"1016");
                    }else{
                        // 无更多，显示到底视图
                        showNoMoreFooterView(footHolder);
                    }
                }
            });
        }else{
            // Positions other than the footer index mList directly. This works because the footer
            // always comes after every product.
            final RobotMsgTemplate.SxyProductObj obj = mList.get(position);
            if(null == obj){
                return;
            }
            ItemHolder holder = (ItemHolder)viewHolder;
            // 更新商品信息
            if(!TextUtils.isEmpty(obj.getImage()) && null != holder.productImgIV){
                Meteor.with(mContext).loadImage(obj.getImage(),holder.productImgIV,R.drawable.default_background_band_edge_small);
            }
            ViewUtils.setViewText(holder.productNameTV,obj.getProductName());
            // The old price is shown with a ¥ prefix and struck through. It is cleared when
            // missing, because holders are reused.
            if(null != holder.productOldPriceTV && !TextUtils.isEmpty(obj.getOldPrice())){
                ViewUtils.setViewText(holder.productOldPriceTV, CommonUtils2.newBuilderString("¥").append(obj.getOldPrice()).toString());
                holder.productOldPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                ViewUtils.setViewText(holder.productOldPriceTV,"");
            }

            // The price is shown in large accent text only when it parses to a value above 0.
            // Empty or zero prices show "暂不销售" in smaller grey text, and the name is dimmed.
            if(null != holder.productPriceTV && !TextUtils.isEmpty(obj.getPrice()) && StringUtils.parseFloatValue(obj.getPrice()).floatValue()>0.0F){
                ViewUtils.setViewText(holder.productPriceTV, CommonUtils2.newBuilderString("¥").append(obj.getPrice()).toString());
                holder.productPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                holder.productPriceTV.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_FF4400));
                if(null != holder.productNameTV){
                    holder.productNameTV.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_444444));
                }
            }else{
                if(null!= holder.productPriceTV){
                    holder.productPriceTV.setText("暂不销售");
                    holder.productPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    holder.productPriceTV.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_444444));
                }
                if(null != holder.productNameTV){
                    holder.productNameTV.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_999999));
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(null != mPresenter && null != obj){
                        mPresenter.doRobotClickEvent(obj.getEvent(),obj.getProductName());
                    }
                }
            });

            // Only the first product shows the left spacer.
            if (position == 0) {
                ViewUtils.setViewVisibility(holder.firstLeftBlankV,View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(holder.firstLeftBlankV,View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // Only the footer type gets the footer layout. Every other type gets a product item.
        if(viewType == ITEM_TYPE_FOOTER){
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_sxy_product_list_footer, parent, false);
            FootHolder footHolder = new FootHolder(v);
            footHolder.layoutLL = (LinearLayout) v.findViewById(R.id.layout_ll);
            footHolder.loadMoreTV = (TextView) v.findViewById(R.id.load_more_txt);
            footHolder.defaultIV = (ImageView) v.findViewById(R.id.default_iv);
            footHolder.loadingPB = (ProgressBar) v.findViewById(R.id.loading_pb);
            return footHolder;
        }else{
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_sxy_product_list, parent, false);
            ItemHolder itemHolder = new ItemHolder(v);
            itemHolder.productImgIV = (ImageView) v.findViewById(R.id.product_image_iv);
            itemHolder.productNameTV = (TextView) v.findViewById(R.id.product_name_tv);
            itemHolder.productOldPriceTV = (TextView) v.findViewById(R.id.product_old_price_tv);
            itemHolder.productPriceTV = (TextView) v.findViewById(R.id.product_price_tv);
            itemHolder.firstLeftBlankV = v.findViewById(R.id.first_left_blank_v);
            return itemHolder;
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

    private class ItemHolder extends RecyclerView.ViewHolder {
        ImageView productImgIV;
        TextView productNameTV;
        TextView productPriceTV;
        TextView productOldPriceTV;
        View firstLeftBlankV;

        ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
