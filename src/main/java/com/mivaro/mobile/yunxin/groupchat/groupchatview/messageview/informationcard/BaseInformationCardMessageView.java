package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.CardMessageEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupStateMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.bean.CardMsgTextBean;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.bean.MaterialMuchPicBean;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.factory.BaseGroupRecyclerItemFactory;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.factory.GroupContentCardItemFactory;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.factory.GroupContentTextItemFactory;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.factory.GroupMaterialItemFactory;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.factory.GroupMaterialMuchPicItemFactory;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.factory.GroupVideoItemFactory;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
import com.mivaro.mobile.yunxin.groupchat.grouputils.recyclerview.AssemblyRecyclerAdapter;
import com.mivaro.mobile.yunxin.groupchat.grouputils.recyclerview.AssemblyRecyclerItemFactory;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseInformationCardMessageView extends BaseGroupStateMessageView {
    public static final String TAG = "BaseInformationCardMessageView";
    private AssemblyRecyclerAdapter assemblyRecyclerAdapter;
    private RelativeLayout mChatLayout;
    private List<Object> mData;
    private OnChatViewLongClickListener mLongClickListener;
    private GroupContentTextItemFactory mGroupContentTextItemFactory;
    private TextView mTvName;
    private TextView mTvRole;
    private GroupMemberEntity mMessageFrom;
    private HashMap<String, GifResourseEntity> gifRes = null;

    public BaseInformationCardMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null array gives an empty list. Each element becomes its optString value.
     */
    private List<String> RevertToList(JSONArray jsonArray) {
        List<String> stringList = new ArrayList<>();
        if (jsonArray == null) {
            return stringList;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            String obj = jsonArray.optString(i);
            if (obj != null) {
                stringList.add(obj);
            } else {
                stringList.add("");
            }
        }
        return stringList;
    }

    /**
     * Non-object elements are skipped. Each object becomes a map of its keys to their values as
     * strings.
     */
    private List<Map<String, String>> RevertToMap(JSONArray jsonArray) throws JSONException {
        List<Map<String, String>> mapList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                Iterator<String> keys = jsonObject.keys();
                Map<String, String> stringMap = new HashMap<>();
                while (keys.hasNext()) {
                    String next = keys.next();
                    String value = jsonObject.optString(next);
                    stringMap.put(next, value);
                }
                mapList.add(stringMap);
            }
        }
        return mapList;
    }

    /**
     * Shows the unparsed content as a single text item.
     */
    private void handleError(String msgContent) {
        CardMsgTextBean cardMsgTextBean = new CardMsgTextBean();
        cardMsgTextBean.setDec(msgContent);
        mData.add(cardMsgTextBean);
    }

    private void handleLinkMsgContent(String msgContent) {
        try {
            JSONArray msgJsonArr = new JSONArray(msgContent);
            int length = msgJsonArr.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObjectSub = msgJsonArr.optJSONObject(i);
                if (jsonObjectSub != null) {
                    String type = jsonObjectSub.optString("type");
                    // Only type "0" is text; any other type is read as a product.
                    if ("0".equals(type)) {
                        String text = jsonObjectSub.optString("text");
                        // Empty or whitespace-only text adds no item.
                        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
                            CardMsgTextBean cardMsgTextBean = new CardMsgTextBean();
                            cardMsgTextBean.setDec(text);
                            mData.add(cardMsgTextBean);
                        }
                    } else {
                        JSONObject product = jsonObjectSub.optJSONObject("product");
                        if (product != null) {
                            CardMessageEntity.Product product1 = handleProduct(product);
                            mData.add(product1);
                        } else {
                            // A non-text entry without a "product" object appends the whole raw
                            // content as text, once for each such entry.
                            handleError(msgContent);
                        }
                    }
                } else {
                    handleError(msgContent);
                }
            }
        } catch (Exception e) {
            // Any failure, including content that is not a JSON array, appends the raw content.
            // Items added before the failure stay in the list.
            SuningLog.e(TAG, e.getMessage());
            handleError(msgContent);
        }
    }

    private CardMessageEntity.Product handleProduct(JSONObject product) throws JSONException {
        CardMessageEntity.Product product1 = new CardMessageEntity.Product();
        String ps = product.optString("PS");
        product1.setPS(ps);
        String productType = product.optString("productType");
        product1.setProductType(productType);
        String businessType = product.optString("businessType");
        product1.setBusinessType(businessType);
        String shopType = product.optString("shopType");
        product1.setShopType(shopType);
        String productName = product.optString("productName");
        product1.setProductName(productName);
        String productImageUrl = product.optString("productImageUrl");
        product1.setProductImageUrl(productImageUrl);
        String productUrl = product.optString("productUrl");
        product1.setProductUrl(productUrl);
        String productPrice = product.optString("productPrice");
        product1.setProductPrice(productPrice);
        String productSNPrice = product.optString("productSNPrice");
        product1.setProductSNPrice(productSNPrice);
        // optLong gives 0 when the field is missing or not numeric.
        long productStartTime = product.optLong("productStartTime");
        product1.setProductStartTime(productStartTime);
        long productEndTime = product.optLong("productEndTime");
        product1.setProductEndTime(productEndTime);
        JSONArray productDiscount = product.optJSONArray("productDiscount");
        // The discount list is set only when the array is present and non-empty.
        if (productDiscount != null && productDiscount.length() > 0) {
            List<Map<String, String>> maps = RevertToMap(productDiscount);
            product1.setProductDiscount(maps);
        }
        String productDesc = product.optString("productDesc");
        product1.setProductDesc(productDesc);
        String memberNum = product.optString("memberNum");
        product1.setMemberNum(memberNum);
        return product1;
    }

    /**
     * Returns null when the content is not valid JSON or a product entry is not an object.
     */
    private CardMessageEntity handleServerMsgContent(String msgContent) {
        CardMessageEntity cardMessageEntity = new CardMessageEntity();
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            int type = jsonObject.optInt("type");
            cardMessageEntity.setType(type);
            JSONArray products = jsonObject.optJSONArray("products");
            List<CardMessageEntity.Product> productList = new ArrayList<>();
            if (products != null && products.length() > 0) {
                for (int i = 0; i < products.length(); i++) {
                    // getJSONObject throws for a non-object entry. That aborts the whole parse,
                    // and the message shows as raw text.
                    JSONObject product = products.getJSONObject(i);
                    CardMessageEntity.Product product1 = handleProduct(product);
                    productList.add(product1);
                }
                cardMessageEntity.setProducts(productList);
            }
            JSONObject ad = jsonObject.optJSONObject("advertorial");
            if (ad != null) {
                CardMessageEntity.Advertorial advertorial = new CardMessageEntity.Advertorial();
                String title = ad.optString("title");
                advertorial.setTitle(title);
                JSONArray imageUrls = ad.optJSONArray("imageUrls");
                List<String> strings = RevertToList(imageUrls);
                advertorial.setImageUrls(strings);
                String routeUrl = ad.optString("routeUrl");
                advertorial.setRouteUrl(routeUrl);
                String desc = ad.optString("desc");
                advertorial.setDesc(desc);
                cardMessageEntity.setAdvertorial(advertorial);
            }
            JSONObject video = jsonObject.optJSONObject("video");
            if (video != null) {
                CardMessageEntity.Video video1 = new CardMessageEntity.Video();
                String title = video.optString("title");
                video1.setTitle(title);
                String imageUrls = video.optString("imageUrls");
                video1.setImageUrls(imageUrls);
                String videoDuration = video.optString("videoDuration");
                video1.setVideoDuration(videoDuration);
                String routeUrl = video.optString("routeUrl");
                video1.setRouteUrl(routeUrl);
                String desc = video.optString("desc");
                video1.setDesc(desc);
                cardMessageEntity.setVideo(video1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            cardMessageEntity = null;
        }
        return cardMessageEntity;
    }

    @Override
    protected void cancel() {
        executeCancelMsg();
    }

    @Override
    protected void confirmDelete() {
        executeDeleteMsg();
    }

    @Override
    protected void findView() {
        super.findView();
        mTvName = findViewById(R.id.item_name);
        mTvRole = findViewById(R.id.item_role);
        mChatLayout = findViewById(R.id.chat_layout);
        // Returning true consumes the long press, so only the menu reacts.
        mChatLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu();
                return true;
            }
        });

        mData = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.item_card_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        assemblyRecyclerAdapter = new AssemblyRecyclerAdapter(mData);
        mLongClickListener = new ChatViewLongClickListener();
        // Scrolling is left to the enclosing chat list, so this inner list does not scroll on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        // Kept in a field so each bind can pass it the activity and the gif map.
        mGroupContentTextItemFactory = new GroupContentTextItemFactory(mLongClickListener);
        assemblyRecyclerAdapter.addItemFactory(mGroupContentTextItemFactory);
        assemblyRecyclerAdapter.addItemFactory(new GroupContentCardItemFactory(mLongClickListener));
        assemblyRecyclerAdapter.addItemFactory(new GroupMaterialItemFactory(mLongClickListener));
        assemblyRecyclerAdapter.addItemFactory(new GroupMaterialMuchPicItemFactory(mLongClickListener));
        assemblyRecyclerAdapter.addItemFactory(new GroupVideoItemFactory(mLongClickListener));
        recyclerView.setAdapter(assemblyRecyclerAdapter);
    }

    @Override
    protected int getDefaultHeaderRes() {
        return R.drawable.icon_default_contact_head;
    }

    @Override
    public int[] getMenuItems() {
        if (mMessage != null) {
            // Non-server messages offer 1, with 2 placed first when cancelling is allowed. Server
            // messages add 5 only for a manager.
            if (!isServerMsg()) {
                if (MessageUtils.isShowCancelOption(mMessage)) {
                    return new int[]{2, 1};
                } else {
                    return new int[]{1};
                }
            } else {
                if (GroupMemberCheckHelper.userIsManager(currentMember)) {
                    return new int[]{1, 5};
                } else {
                    return new int[]{1};
                }
            }
        }
        // With no bound message there are no menu items.
        return null;
    }

    protected void handleMaterialMsgContent(String contentText) {

        CardMessageEntity cardMessageEntity = handleServerMsgContent(contentText);

        if (cardMessageEntity != null) {

            List<CardMessageEntity.Product> products = cardMessageEntity.getProducts();
            if (products != null && !products.isEmpty()) {
                for (int i = 0; i < products.size(); i++) {
                    CardMessageEntity.Product product = products.get(i);
                    String ps = product.getPS();
                    if (!TextUtils.isEmpty(ps)) {
                        CardMsgTextBean cardMsgTextBean = new CardMsgTextBean();
                        cardMsgTextBean.setDec(ps);
                        mData.add(cardMsgTextBean);
                    }
                    mData.add(product);
                }

            }

            CardMessageEntity.Advertorial advertorial = cardMessageEntity.getAdvertorial();
            if (advertorial != null) {
                List<String> imageUrls = advertorial.getImageUrls();
                // An advertorial with no image URLs is dropped. Because it is still non-null, it
                // also keeps the fallback below from firing.
                if (imageUrls != null && imageUrls.size() > 0) {
                    // Fewer than three image URLs add the advertorial itself. Three or more wrap
                    // it in MaterialMuchPicBean so a different item factory renders it. For
                    // example, 2 URLs give an advertorial item and 3 URLs give a many-picture
                    // item.
                    if (imageUrls.size() < 3) {
                        mData.add(advertorial);
                    } else {
                        MaterialMuchPicBean materialMuchPicBean = new MaterialMuchPicBean();
                        materialMuchPicBean.setAdvertorial(advertorial);
                        mData.add(materialMuchPicBean);
                    }
                }
            }

            CardMessageEntity.Video video = cardMessageEntity.getVideo();
            if (video != null) {
                // Video cards are drawn without the chat bubble background.
                mChatLayout.setBackgroundDrawable(null);
                mData.add(video);
            }

            // Raw content is shown only when none of the three sections was parsed. setProducts
            // runs only for a non-empty "products" array.
            if (video == null && products == null && advertorial == null) {
                handleError(contentText);
            }

        } else {
            handleError(contentText);
        }
    }

    @Override
    protected void onAvatarClick() {
        executeClickAvatar(mMessageFrom);
    }

    @Override
    protected void onAvatarLongClick() {
        // Avatar long press acts only on server messages.
        if (!isServerMsg()) {
            return;
        }
        executeLongClickAvatar(mMessageFrom);
    }

    /**
     * gifRes is stored before delegating, so the bind below can hand it to the text factory.
     */
    public final void showMessage(MsgEntity message, SuningBaseActivity baseActivity, HashMap<String, GifResourseEntity> map, ConversationEntity conversation, List<MsgEntity> msgList, int position) {
        gifRes = map;
        showMessage(baseActivity, message, conversation, msgList, position);
    }

    @Override
    protected void showMessage(SuningBaseActivity baseActivity, MsgEntity message, ConversationEntity conversation, List<MsgEntity> msgList, int position) {

        super.showMessage(baseActivity, message, conversation, msgList, position);
        // mData is the same list the adapter was built with, so it is cleared in place rather than
        // replaced. The refilled list is published by notifyDataSetChanged at the end.
        if (mData != null) {
            mData.clear();
        }

        // The text factory receives the activity and the gif map on every bind. This happens
        // before the early return, so it happens even when nothing else is shown.
        if (mGroupContentTextItemFactory != null) {
            mGroupContentTextItemFactory.setBaseActivity(mActivity);
            mGroupContentTextItemFactory.setGifRes(gifRes);
        }

        if (message == null || context == null || mCurConversation == null) {
            return;
        }
        // Only factories deriving from BaseGroupRecyclerItemFactory receive the current group id
        // and catalog id.
        List<AssemblyRecyclerItemFactory> factoryList = assemblyRecyclerAdapter.getItemFactoryList();
        for (Object obj : factoryList) {
            if (obj instanceof BaseGroupRecyclerItemFactory) {
                BaseGroupRecyclerItemFactory groupRecyclerItemFactory = (BaseGroupRecyclerItemFactory) obj;
                groupRecyclerItemFactory.setGroupId(message.getGroupId());
                groupRecyclerItemFactory.setCatalogId(mCurConversation.getGroupCatalogId());
            }
        }

        mMessageFrom = handleNameAndAvatar(message, mTvName, mTvRole, mHeaderView);
        // The bubble background is restored on every bind before the content is parsed. It must
        // come first so that a video card (which clears it) wins, and so a reused view that last
        // showed a video gets its bubble back.
        ViewUtils.setBackgroundDrawable(mChatLayout, ContextCompat.getDrawable(mActivity, R.drawable.bg_chat_item_left));
        String msgContent = message.getMsgContent();
        if (!TextUtils.isEmpty(msgContent)) {
            String msgType = message.getMsgType();
            // Only msgType "412" is parsed as a JSON object (products, advertorial, video). Every
            // other type is parsed as a JSON array of text and product items.
            if (TextUtils.equals(msgType, "412")) {
                handleMaterialMsgContent(msgContent);
            } else {
                handleLinkMsgContent(msgContent);
            }
        }
        if (assemblyRecyclerAdapter != null) {
            assemblyRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Item long presses open the same menu as the bubble; the position is ignored.
     */
    private class ChatViewLongClickListener implements OnChatViewLongClickListener {
        @Override
        public void onLongClicked(int position) {
            showMenu();
        }
    }
}
