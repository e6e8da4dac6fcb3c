package com.mivaro.mobile.yunxin.ui.view.message.product;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductEntity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.view.CommodityListView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.util.List;

/**
 * 商品信息
 */
public abstract class BaseProductProjectionMessageView extends BaseStateMessageView
        implements CommodityProjectionAdapter.OnCommodityItemClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    protected CommodityListView mIvCommodity;
    private List<ProductEntity> mProductEntityList;

    public BaseProductProjectionMessageView(Context context) {
        this(context, null);
    }

    public BaseProductProjectionMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getMenuCopyText() {
        return mMessage.getMsgContent();
    }

    @Override
    protected void findView() {
        super.findView();
        mIvCommodity = (CommodityListView) findViewById(R.id.iv_commodity);
        mIvCommodity.setOnItemLongClickListener(this);
        mIvCommodity.setOnItemClickListener(this);
    }

    @Override
    public int[] getMenuItems() {
        if (mMessage != null) {
            if (isChatFragment()) {
                if (MessageUtils.isShowCancelOption(mMessage)) {
                    if ("1".equals(mMessage.getChatType())) {
                        return new int[]{0, 2};
                    }
                }
                return new int[]{0, 1};
            } else {
                return new int[]{0, 1};
            }
        }
        return null;
    }

    @Override
    public void onClick(int position) {
        goToGoodsPage(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        goToGoodsPage(position);
    }

    /**
     * 进入商品详情
     *
     * @param position
     */
    private void goToGoodsPage(int position) {
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "");
        if (mActivity == null) {
            return;
        }
        if (mProductEntityList == null) {
            return;
        }
        ProductEntity product = mProductEntityList.get(position);
        if (product == null || TextUtils.isEmpty(product.getGUrl())) {
            return;
        }
        ActivityJumpUtils.jumpPageRouter(mActivity.that, product.getGUrl());
    }

    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity conversation,
                            List<MsgEntity> msgList, int position, List<ProductEntity> productEntityList) {
        this.mProductEntityList = productEntityList;
        showMessage(activity, msg, conversation, msgList, position);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity conversation,
                            List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msg, conversation, msgList, position);
        if (mMessage == null) {
            return;
        }
        CommodityProjectionAdapter commodityAdapter = new CommodityProjectionAdapter(mActivity, context, mProductEntityList, isServerMsg());
        mIvCommodity.setAdapter(commodityAdapter);
        commodityAdapter.setItemClickListener(this);
    }

    @Override
    public boolean onLongClick(View v, int position) {
        showMenu();
        return true;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        showMenu();
        return true;
    }
}
