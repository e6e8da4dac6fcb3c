package com.mivaro.mobile.yunxin.groupchat.groupshareproduct;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.groupshareproduct.network.QueryShareGroupProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupshareproduct.network.SendShareMsgProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupshareproduct.network.UserShareGroupEntity;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.listener.ConnectEventListener;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;
import com.mivaro.mobile.yunxin.ui.utils.ToastUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 分享商品到群页面
 */
public class YXGroupShareProductActivity extends SuningBaseActivity {

    private InputManagerUtils mInputManagerUtils;
    private ViewGroup mShareView;
    private ViewGroup mShareEmptyView;
    private ViewGroup mShareRecommendView;
    private ImageView mIVEmpty;
    private LinearLayout mLLShareInput;
    private TextView mTvShareInput;
    private View mAlphaLayer;
    private View mLLInputAlpha;
    private TextView mTvShareSend;
    private RecyclerView mShareRecyclerView;
    private RecyclerView mRecommedRecyclerView;

    private GroupProductInfo prodcutInfo;
    private GroupShareProductAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before initData and initKeyboardInfo run, since both touch them
        // through callbacks and the loading view.
        setContentView(R.layout.activity_group_share_product, false);

        initView();
        initTitleView();
        initData();
        initKeyboardInfo();
    }

    /**
     * The dim layer follows the soft keyboard: shown while it is open, gone when it closes.
     */
    private void initKeyboardInfo() {
        // 键盘
        mInputManagerUtils = new InputManagerUtils();
        mInputManagerUtils.initViewLayoutListener(findViewById(android.R.id.content));
        mInputManagerUtils.registerInputToogleListener(new InputManagerUtils.IInputToogleListener() {
            @Override
            public void toogle(boolean isShow) {
                mAlphaLayer.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initTitleView() {
        setPageTitle(getString(R.string.group_chat));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        mShareView = (ViewGroup) findViewById(R.id.ll_share);
        mShareEmptyView = (ViewGroup) findViewById(R.id.ll_share_empty);
        mShareRecommendView = (ViewGroup) findViewById(R.id.recommend_view);
        mIVEmpty = (ImageView) findViewById(R.id.iv_empty);
        // The resource id comes from VoiceUtils.getComResId and is used as given.
        ViewUtils.setBackgroundDrawable(mIVEmpty, ContextCompat.getDrawable(that.getApplication(), VoiceUtils.getComResId(100004)));
        mShareRecyclerView = (RecyclerView) findViewById(R.id.share_recyclerview);
        mRecommedRecyclerView = (RecyclerView) findViewById(R.id.share_recommend_group);
        mLLShareInput = (LinearLayout) findViewById(R.id.ll_share_input);
        mTvShareInput = (TextView) findViewById(R.id.tv_share_input);

        mAlphaLayer = findViewById(R.id.alpha_layer);
        // ARGB colour: an alpha of 0x4D is 77 of 255, so this is black at about 30% opacity.
        mAlphaLayer.setBackgroundColor(Color.parseColor("#4D000000"));
        mAlphaLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dim layer closes the keyboard and removes the layer in one step.
                hidekeyboard(v);
                mAlphaLayer.setVisibility(View.GONE);
            }
        });
        mLLInputAlpha = findViewById(R.id.ll_share_input_alpha);

        mTvShareSend = (TextView) findViewById(R.id.tv_share_send);
        mTvShareSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is logged whenever product info exists, even if no group has been
                // picked yet.
                if (prodcutInfo != null) {
                    InterestGroupHidePointUtils.shareProductClickHidePoints(1, prodcutInfo.getShareGroupId(), "");
                }
                // The share group id is set only in handleGroupSelected, so sending before
                // choosing a group always fails here.
                if (prodcutInfo == null || TextUtils.isEmpty(prodcutInfo.getShareGroupId())) {
                    ToastUtils.showToast(that, "分享失败");
                } else {
                    if (mTvShareInput != null) {
                        // The trimmed note is set before serialisation so that it goes into the
                        // JSON payload.
                        String ps = mTvShareInput.getText().toString().trim();
                        prodcutInfo.setPs(ps);
                    }
                    Gson gson = new Gson();
                    String jsonType = gson.toJson(prodcutInfo);
                    SendShareMsgProcessor processor = new SendShareMsgProcessor(that, new SendShareMsgProcessor.CallBackListener() {

                        @Override
                        public void succeed() {
                            hideInnerLoadView();
                            // Stops a second tap from sending the message again before the page
                            // finishes.
                            mTvShareSend.setClickable(false);
                            if (prodcutInfo != null && !TextUtils.isEmpty(prodcutInfo.getShareGroupId())) {
                                jumpGroupChat(prodcutInfo.getShareGroupId());
                            }
                            finish();
                        }

                        @Override
                        public void failed(String message) {
                            hideInnerLoadView();
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.showToast(that, message);
                            } else {
                                ToastUtils.showToast(that, "分享失败");
                            }
                        }
                    });
                    displayInnerLoadView();
                    processor.get(prodcutInfo.getShareGroupId(), jsonType);
                }
            }
        });
    }

    /**
     * The loading view is shown at once, and a 5000 ms fallback hides it in case no result
     * arrives; requestGroupInfo cancels that fallback.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "keyword" extra carries the product as a JSON string, not a search term.
            String keyword = bundle.getString("keyword");
            prodcutInfo = createProductInfoFromKeyword(keyword);
        }

        String sessionId = ConnectionManager.getInstance().getSessionId();
        displayInnerLoadView();
        if (mHandler != null) {
            mHandler.postDelayed(loadingRunable, 5000);
        }
        // With no session yet, the group query waits for ACTION_SESSION_SUCCESS; the listener is
        // unregistered in onDestroy.
        if (TextUtils.isEmpty(sessionId)) {
            // 注册监听，处理连接成功事件
            EventNotifier.getInstance().registerConnectEventListener(mConntectListener);
        } else {
            requestGroupInfo(sessionId);
        }
    }

    /**
     * Returns null for an empty string or malformed JSON. Missing keys do not fail, because opt*
     * gives 0 or "": {"barcodeType":2} yields type 2, times of 0 and empty strings. A null result
     * makes every send show the failure toast.
     */
    private GroupProductInfo createProductInfoFromKeyword(String productJson) {
        if (TextUtils.isEmpty(productJson)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(productJson);
            int type = jsonObject.optInt("barcodeType");
            String imageUrl = jsonObject.optString("barcodeImageUrl");
            long startTime = jsonObject.optLong("barcodeStartTime");
            long endTime = jsonObject.optLong("barcodeEndTime");
            String productName = jsonObject.optString("barcodeProductName");
            String productDesc = jsonObject.optString("barcodeProductDesc");
            String productPrice = jsonObject.optString("barcodePrice");
            String productSNPrice = jsonObject.optString("barcodeSNPrice");
            String productProgress = jsonObject.optString("barcodeProgress");
            String productDiscount = jsonObject.optString("barcodeDiscount");
            String productUrl = jsonObject.optString("barcodeUrl");
            String logoUrl = jsonObject.optString("barcodeBrandLogo");
            GroupProductInfo groupProductInfo = new GroupProductInfo();
            groupProductInfo.setProducType(type);
            groupProductInfo.setProductImageUrl(imageUrl);
            groupProductInfo.setProductStartTime(startTime);
            groupProductInfo.setProductEndTime(endTime);
            groupProductInfo.setProductName(productName);
            groupProductInfo.setProductDesc(productDesc);
            groupProductInfo.setProductPrice(productPrice);
            groupProductInfo.setProductSNPrice(productSNPrice);
            groupProductInfo.setProductProgress(productProgress);
            groupProductInfo.setProductDiscount(productDiscount);
            groupProductInfo.setProductUrl(productUrl);
            groupProductInfo.setLogoUrl(logoUrl);
            return groupProductInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void requestGroupInfo(String sessionId) {
        QueryShareGroupProcessor groupProcessor = new QueryShareGroupProcessor(that, new QueryShareGroupProcessor.CallBackListener() {
            @Override
            public void onResult(UserShareGroupEntity userShareGroupEntity) {
                hideInnerLoadView();
                if (mHandler != null) {
                    mHandler.removeCallbacks(loadingRunable);
                }
                // A null response and an empty list of the user's own groups both lead to the
                // empty view; only the second offers recommended groups.
                if (userShareGroupEntity == null) {
                    showShareView(true);
                    handleGroupEmpty(null);
                } else {
                    if (userShareGroupEntity.getUserGroups() == null || userShareGroupEntity.getUserGroups().isEmpty()) {
                        showShareView(true);
                        handleGroupEmpty(userShareGroupEntity.getRecommendGroups());
                    } else {
                        showShareView(false);
                        handleShareUserGroups(userShareGroupEntity.getUserGroups());
                    }
                }
            }

        });
        groupProcessor.get(sessionId, DataBaseManager.getLoginId(that));
    }

    private ConnectEventListener mConntectListener = new ConnectEventListener() {

        public void onEvent(final ConnectAction action, final String extra) {
            if (action == ConnectAction.ACTION_SESSION_SUCCESS) {
                String sessionId = ConnectionManager.getInstance().getSessionId();
                requestGroupInfo(sessionId);
            }
        }
    };

    /**
     * isEmpty true hides the group list, the note input and its overlay, and shows the empty view;
     * false does the reverse.
     */
    private void showShareView(boolean isEmpty) {
        if (!isEmpty) {
            ViewUtils.setViewVisibility(mShareView, View.VISIBLE);
            ViewUtils.setViewVisibility(mLLShareInput, View.VISIBLE);
            ViewUtils.setViewVisibility(mLLInputAlpha, View.VISIBLE);
            ViewUtils.setViewVisibility(mShareEmptyView, View.GONE);
        } else {
            ViewUtils.setViewVisibility(mShareView, View.GONE);
            ViewUtils.setViewVisibility(mLLShareInput, View.GONE);
            ViewUtils.setViewVisibility(mLLInputAlpha, View.GONE);
            ViewUtils.setViewVisibility(mShareEmptyView, View.VISIBLE);
        }
    }

    private void handleShareUserGroups(final List<UserShareGroupEntity.ShareGroupInfo> userGroups) {
        mShareRecyclerView.setLayoutManager(new LinearLayoutManager(that));
        mAdapter = new GroupShareProductAdapter(that);
        mShareRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GroupShareProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position, UserShareGroupEntity.ShareGroupInfo group) {
                handleGroupSelected(group, userGroups);
            }

        });
        mAdapter.updateData(userGroups);
    }

    /**
     * Single selection by object identity: the adapter must hand back the same instances that are
     * in userGroups, or no group is ever checked and no share group id is set.
     */
    private void handleGroupSelected(UserShareGroupEntity.ShareGroupInfo shareGroupInfo, List<UserShareGroupEntity.ShareGroupInfo> userGroups) {
        for (UserShareGroupEntity.ShareGroupInfo userGroup : userGroups) {
            if (shareGroupInfo == userGroup) {
                // Check state 1 marks the chosen group and 0 clears every other one.
                userGroup.setCheckState(1);
                if (prodcutInfo != null) {
                    prodcutInfo.setShareGroupId(shareGroupInfo.getGroupId());
                }
            } else {
                userGroup.setCheckState(0);
            }
        }
        mAdapter.notifyDataSetChanged();

        // The input overlay stays up until the first group is picked.
        if (mLLInputAlpha.getVisibility() == View.VISIBLE) {
            mLLInputAlpha.setVisibility(View.GONE);
        }
    }

    private Runnable loadingRunable = new Runnable() {
        @Override
        public void run() {
            hideInnerLoadView();
        }
    };

    /**
     * The adapter is built even when the list is null or empty; only its container is hidden.
     */
    private void handleGroupEmpty(List<UserShareGroupEntity.GroupCatalog> recommendGroups) {
        if (recommendGroups == null || recommendGroups.isEmpty()) {
            ViewUtils.setViewVisibility(mShareRecommendView, View.GONE);
        } else {
            ViewUtils.setViewVisibility(mShareRecommendView, View.VISIBLE);
        }
        mRecommedRecyclerView.setLayoutManager(new LinearLayoutManager(that));
        GroupShareRecommendAdapter adapter = new GroupShareRecommendAdapter(that, recommendGroups);
        adapter.setOnJoinGroupClickListener(new GroupShareRecommendAdapter.OnJoinGroupClickListener() {

            @Override
            public void onJoinGroupClicked(int position, UserShareGroupEntity.GroupCatalog groupCatalog) {
                String qrContent = groupCatalog.getCatalogQR();
                // The join click is logged even when the group has no QR content; only non-empty
                // content opens the join page and closes this one.
                InterestGroupHidePointUtils.shareProductJoinClickHidePoints(1, "", groupCatalog.getCatalogId());
                if (!TextUtils.isEmpty(qrContent)) {
                    jumpQrCode(that, qrContent);
                    finish();
                }
            }
        });
        mRecommedRecyclerView.setAdapter(adapter);
    }

    private void jumpQrCode(Context context, String groupQrContent) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.mivaro.mobile.yunxin");
        // setClassName with a Context resolves the class inside that context's package.
        intent.setClassName(context, "com.mivaro.mobile.yunxin.groupchat.groupqrcode.GroupQRCodeJoinActivity");
        intent.putExtra("group_qr_content", groupQrContent);
        context.startActivity(intent);
    }

    private void jumpGroupChat(String groupId) {
        Intent intent = new Intent();
        intent.putExtra("groupId", groupId);
        // If the group chat page is already in the task, the pages above it are cleared rather
        // than a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClassName(that, "com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatActivity");
        startActivity(intent);
    }

    private void hidekeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard opened explicitly by the user
            // is not hidden.
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 2);
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息中心/商品四级页/分享组件/分享群列表";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both listeners are removed here, including the connect listener on the path where it was
        // never registered.
        mInputManagerUtils.unRegisterInputToogleListener();
        // 注销监听
        EventNotifier.getInstance().unregisterConnectEventListener(mConntectListener);
    }

}
