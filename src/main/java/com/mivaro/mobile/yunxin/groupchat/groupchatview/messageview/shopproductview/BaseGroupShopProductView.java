package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.shopproductview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupStateMessageView;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;

import java.util.List;

/**
 * Base for group chat rows that show a shop product list. Subclasses supply the layout and say
 * whether the message counts as a server message.
 */
public abstract class BaseGroupShopProductView extends BaseGroupStateMessageView {
    private TextView mTitle;
    private TextView mTvName;
    private TextView mTvRole;
    private ImageView mIconHotNew;
    private TextView mTvHotNew;
    private RecyclerView mRecyclerView;
    private ViewGroup mContainer;
    private GroupMemberEntity mMessageFrom;

    public BaseGroupShopProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void confirmDelete() {
        this.executeDeleteMsg();
    }

    @Override
    protected void cancel() {
        this.executeCancelMsg();
    }

    @Override
    protected void findView() {
        super.findView();
        mTitle = (TextView) findViewById(R.id.item_text);
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
        mRecyclerView = (RecyclerView) findViewById(R.id.item_recycler_view);
        mContainer = (ViewGroup) findViewById(R.id.item_container);

        mIconHotNew = (ImageView) findViewById(R.id.icon_hot_or_new);
        mTvHotNew = (TextView) findViewById(R.id.tv_hot_or_new);

        // Nested scrolling is turned off so the product list does not scroll on its own inside the
        // chat row.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getDefaultHeaderRes() {
        return R.drawable.icon_default_contact_head;
    }

    @Override
    protected void onAvatarClick() {
        this.executeClickAvatar(mMessageFrom);
    }

    @Override
    protected void onAvatarLongClick() {
        // A long press on the avatar acts only for server messages. Otherwise it is ignored.
        if (!this.isServerMsg()) {
            return;
        }
        this.executeLongClickAvatar(mMessageFrom);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity curConversation, List<MsgEntity> msgEntities, int position) {
        super.showMessage(activity, msg, curConversation, msgEntities, position);
        // A null message, empty content or missing context hides the whole card, and the sender is
        // not resolved.
        if (msg == null || TextUtils.isEmpty(msg.getMsgContent()) || context == null) {
            hideContainer();
            return;
        }
        // The sender is resolved before the JSON is parsed, so avatar taps still have a member
        // when the product content later turns out to be invalid.
        mMessageFrom = handleNameAndAvatar(msg, mTvName, mTvRole, mHeaderView);

        GroupShopProductEntity productEntity = MessageUtils.decodeObjectFromJson(msg.getMsgContent(), GroupShopProductEntity.class);
        // Content that fails to decode, or has a null or empty product list, hides the card
        // instead of showing an empty frame.
        if (productEntity == null || productEntity.getProductList() == null || productEntity.getProductList().isEmpty()) {
            hideContainer();
            return;
        }

        displayContainer();

        mTitle.setText(productEntity.getMessageTitle());
        String messageType = productEntity.getMessageType();
        // Only "1" selects the hot badge. "0", null or any other value shows the new badge.
        if("1".equals(messageType)) {
            mIconHotNew.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_product_hot));
            mTvHotNew.setText(R.string.product_type_hot);
        } else {
            mIconHotNew.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_product_new));
            mTvHotNew.setText(R.string.product_type_new);
        }

        // A new adapter and layout manager are set on every bind, so a recycled row never keeps
        // the previous message's products.
        ShopProductAdapter shopProductAdapter = new ShopProductAdapter(productEntity.getProductList(), context, messageType);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(shopProductAdapter);
    }

    private void hideContainer() {
        mContainer.setVisibility(GONE);
    }

    private void displayContainer() {
        mContainer.setVisibility(VISIBLE);
    }
}
