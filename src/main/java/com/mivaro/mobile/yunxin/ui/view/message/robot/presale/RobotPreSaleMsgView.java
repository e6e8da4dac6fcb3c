package com.mivaro.mobile.yunxin.ui.view.message.robot.presale;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.transaction.service.model.GetEbuyCouponResult;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.helper.Template2MsgHelper;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ListUtil;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.view.CustomerRecyclerView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.marketing.TemplateGoodsAdapter;
import com.mivaro.mobile.yunxin.ui.view.message.marketing.TemplateGoodsWithCouponAdapter;
import com.mivaro.mobile.yunxin.ui.view.message.marketing.TemplateGoodsWithCouponEntity;
import com.mivaro.mobile.yunxin.ui.view.message.robot.RobotInvoiceView;
import com.mivaro.mobile.yunxin.ui.view.message.robot.appraise.NewRobotAppraiseView;
import com.mivaro.mobile.yunxin.ui.view.template.CouponView;
import com.mivaro.mobile.yunxin.ui.view.template.LogisticsProgressView;
import com.mivaro.mobile.yunxin.ui.view.textview.CustomTagView;
import com.mivaro.mobile.yunxin.ui.view.textview.EmojiTextView;
import com.mivaro.mobile.yunxin.ui.view.textview.HorizontalTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a pre-sale robot message decoded from template JSON. It covers text, logistics, invoice, a
 * coupon, goods or activity carousel, actions, appraisal, filters with hot words, and bottom
 * buttons.
 */
public class RobotPreSaleMsgView extends BaseHeaderMessageView {

    public EmojiTextView robotContentTV;

    private static final String TAG = "RobotFirstAskMsgView";

    private Template2MsgEntity mRobotMsg;

    private RobotInvoiceView mRobotInvoiceView;
    private NewRobotAppraiseView mAppraiseView;
    private RecyclerView mCouponsRV;
    private CustomerRecyclerView mActivityRV;
    private CustomTagView mCustomTagView;
    private LinearLayout mTagLayout;
    private HorizontalTagView mHorizontalTagView;
    private LinearLayout mRobotItemMsgLeftLl;
    private LogisticsProgressView mLogisticsProgressView;

    public RobotPreSaleMsgView(Context context) {
        super(context, null);
    }

    public RobotPreSaleMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected int getDefaultHeaderRes() {
        return R.drawable.ic_conversation_robot;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_robot_pre_sale_msg;
    }

    @Override
    public int[] getMenuItems() {
        //可自定义控制消息长按弹框菜单项
        return new int[]{};
    }

    @Override
    protected void findView() {
        super.findView();
        robotContentTV = (EmojiTextView) findViewById(R.id.robot_item_chat_content_tv);
        mRobotInvoiceView = (RobotInvoiceView) findViewById(R.id.invoice_view);
        mCouponsRV = (RecyclerView) findViewById(R.id.coupons_RV);
        mActivityRV = (CustomerRecyclerView) findViewById(R.id.activity_RV);
        mCustomTagView = (CustomTagView) findViewById(R.id.tag);
        mTagLayout = (LinearLayout) findViewById(R.id.tag_layout);
        mHorizontalTagView = (HorizontalTagView) findViewById(R.id.horizontal_tag_view);
        mRobotItemMsgLeftLl = (LinearLayout) findViewById(R.id.robot_item_msg_left_ll);
        mLogisticsProgressView = (LogisticsProgressView) findViewById(R.id.logistics_progress_view);
        mAppraiseView = (NewRobotAppraiseView) findViewById(R.id.appraise_view);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity,
                            ConversationEntity conversationEntity,
                            List<MsgEntity> mlFullMsgList, int nMsgListSize) {
        super.showMessage(activity, msgEntity, conversationEntity, mlFullMsgList, nMsgListSize);
        // isServerMsg always returns true here, so only a null message or a failed list check
        // stops rendering.
        if (!isServerMsg() || msgEntity == null ||
                !MessageUtils.checkMsgListParams(mlFullMsgList, nMsgListSize)) {
            return;
        }

        Template2MsgEntity entity =
                Template2MsgHelper.decodeTemplateFromJsonStr(msgEntity.getMsgContent());
        // mRobotMsg is assigned before the null check, so a message that fails to decode clears
        // the previous one. handleEvent and saveGetCouponMsgEntity read this field later, and
        // saving is skipped while it is null.
        mRobotMsg = entity;
        if (entity == null) {
            return;
        }
        // handleCoupons must run after handleRobotTemplateTwoMessage. It resets robotContentTV and
        // mHeaderView to visible, then hides them for templates "1025" and "1026".
        handleRobotTemplateTwoMessage(entity);
        handleLogisticsProgressMessage(entity);
        handleInvoiceMessage(entity);
        handleCoupons(entity);
        handleActionList(entity);
        handleAppraiseList(entity);
        handleFilterList(entity);
        handleBtnList(entity);
    }


    /**
     * 显示content，content为空时显示hint
     */
    private void handleRobotTemplateTwoMessage(Template2MsgEntity
                                                       entity) {
        SuningLog.i(TAG, "fun#handleRobotTemplateTwoMessage");
        // The view starts hidden and stays hidden when dialog is null. Content takes precedence
        // over hint, and the view is shown only when one of them has entries.
        ViewUtils.setViewVisibility(mRobotItemMsgLeftLl, View.GONE);
        Template2MsgEntity.Dialog dialog = entity.getDialog();
        if (dialog != null) {
            if (!MessageUtils.isRobotPreSaleStrObjListEmpty(dialog.getContent())) {
                ViewUtils.setViewVisibility(mRobotItemMsgLeftLl, View.VISIBLE);
                handlerNewRobotTextContent(dialog.getContent());
            } else if (!MessageUtils.isRobotPreSaleStrObjListEmpty(dialog.getHint())) {
                ViewUtils.setViewVisibility(mRobotItemMsgLeftLl, View.VISIBLE);
                handlerNewRobotTextContent(dialog.getHint());
            } else {
                ViewUtils.setViewVisibility(mRobotItemMsgLeftLl, View.GONE);
            }
        }

    }


    public void handlerNewRobotTextContent(List<Template2MsgEntity.StrObj> beans) {
        // Nothing is set when the text view is missing or the list is empty; an error is logged
        // instead.
        if (robotContentTV != null && !ListUtil.isEmpty(beans)) {
            robotContentTV.setRobotText(beans, mPresenter);
        } else {
            SuningLog.e(TAG, "fun#handlerNewRobotTextContent: params is empty");
        }
    }

    /**
     * 物流
     */
    private void handleLogisticsProgressMessage(
            Template2MsgEntity entity) {
        // The logistics view is shown only when the dialog has at least one event record.
        if (entity == null || entity.getDialog() == null || entity.getDialog().getEventRecords
                () == null ||
                entity.getDialog().getEventRecords().size() == 0) {
            ViewUtils.setViewVisibility(mLogisticsProgressView, View.GONE);
            return;
        }
        ViewUtils.setViewVisibility(mLogisticsProgressView, View.VISIBLE);
        mLogisticsProgressView.initData(entity);
        mLogisticsProgressView.hideMoreBtnView();
        String title = "当前进度:";
        // Only templates "2005" and "2010" get the alternative title; all others keep the default.
        if ("2005".equals(entity.getTemplateCode()) || "2010".equals(entity.getTemplateCode())) {
            title = "物流详情:";
        }
        mLogisticsProgressView.setTextTitle(title);
    }


    /**
     * 发票
     */
    private void handleInvoiceMessage(
            Template2MsgEntity entity) {
        // For any template other than "2011", this hides mRobotInvoiceView and returns.
        if (!"2011".equals(entity.getTemplateCode())) {
            ViewUtils.setViewVisibility(mRobotInvoiceView, View.GONE);
            return;
        }
        if (entity.getDialog() == null || entity.getDialog().getInvoiceObj() == null) {
            ViewUtils.setViewVisibility(mRobotInvoiceView, View.GONE);
            return;
        }
        ViewUtils.setViewVisibility(mRobotInvoiceView, View.VISIBLE);
        mRobotInvoiceView.setData(entity.getDialog().getInvoiceObj());
    }


    /**
     * 优惠券
     */
    private void handleCoupons(
            Template2MsgEntity entity) {
        Template2MsgEntity.Dialog dialog = entity.getDialog();
        // Visibility is reset to a known default before branching, because each branch below only
        // changes the views its own case needs.
        ViewUtils.setViewVisibility(mCouponsRV, View.GONE);
        ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
        ViewUtils.setViewVisibility(mHeaderView, View.VISIBLE);
        if (dialog == null)
            return;

        // 1025、1026模板的优惠券处理逻辑
        if ("1025".equals(entity.getTemplateCode())) {
            ViewUtils.setViewVisibility(robotContentTV, View.GONE);
            ViewUtils.setViewVisibility(mHeaderView, View.GONE);
            List<Template2MsgEntity.CouponObj> couponList = dialog.getCouponList();
            List<Template2MsgEntity.ProductObj> productList = dialog.getProductList();
            // 商品与优惠券一一对应时才按商品+券展示，否则按下方通用逻辑处理
            if (couponList != null && !couponList.isEmpty() && productList != null && !productList
                    .isEmpty() && couponList.size() == productList.size()) {

                List<TemplateGoodsWithCouponEntity> dataList = new ArrayList<>();
                // Items are paired by index. A pair with a null product or a null coupon is
                // skipped, so three coupons with one null entry give two cards.
                for (int i = 0, size = couponList.size() ; i < size ; i++) {
                    Template2MsgEntity.ProductObj productObj = productList.get(i);
                    Template2MsgEntity.CouponObj couponObj = couponList.get(i);
                    if (productObj == null || couponObj == null) {
                        continue;
                    }

                    TemplateGoodsWithCouponEntity entity2 = new TemplateGoodsWithCouponEntity();
                    entity2.setCouponObj(couponObj);
                    entity2.setProductObj(productObj);
                    dataList.add(entity2);
                }

                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ViewUtils.setViewVisibility(mCouponsRV, View.VISIBLE);
                mCouponsRV.setLayoutManager(layoutManager);
                final TemplateGoodsWithCouponAdapter adapter = new TemplateGoodsWithCouponAdapter
                        (context, dataList, mActivity);
                mCouponsRV.setAdapter(adapter);
                adapter.setOnClickListener(new TemplateGoodsWithCouponAdapter.OnClickListener() {
                    @Override
                    public void onCouponClicked(CouponView couponView, Template2MsgEntity
                            .CouponObj couponObj, int adapterPosition) {
                        onCouponClick(couponView, couponObj, adapter, adapterPosition);
                    }

                    @Override
                    public void onGoodsClicked(Template2MsgEntity.ProductObj productObj) {
                        onGoodsClick(productObj);
                    }
                });
                // The return keeps the generic coupon, product and activity handling below from
                // replacing this adapter.
                return;
            }
        } else if ("1026".equals(entity.getTemplateCode())) {
            ViewUtils.setViewVisibility(robotContentTV, View.GONE);
            ViewUtils.setViewVisibility(mHeaderView, View.GONE);
        }
        // 1025、1026模板的优惠券处理逻辑分界线

        List<Template2MsgEntity.CouponObj> couponList = dialog.getCouponList();
        if (couponList != null && !couponList.isEmpty()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewUtils.setViewVisibility(mCouponsRV, View.VISIBLE);
            mCouponsRV.setLayoutManager(layoutManager);
            final RobotPreSaleCouponsAdapter adapter = new RobotPreSaleCouponsAdapter(context,
                    couponList, this, mActivity);
            adapter.setOnClickListener(new RobotPreSaleCouponsAdapter.OnClickListener() {
                @Override
                public void onCouponClicked(CouponView couponView, Template2MsgEntity
                        .CouponObj couponObj, int adapterPosition) {
                    onCouponClick(couponView, couponObj, adapter, adapterPosition);
                }
            });
            mCouponsRV.setAdapter(adapter);
            return;
        }

        List<Template2MsgEntity.ProductObj> productList = dialog.getProductList();
        if (productList != null && !productList.isEmpty()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewUtils.setViewVisibility(mCouponsRV, View.VISIBLE);
            mCouponsRV.setLayoutManager(layoutManager);
            TemplateGoodsAdapter adapter = new TemplateGoodsAdapter(context, productList, mActivity, new TemplateGoodsAdapter.ICallBack() {
                @Override
                public void evaluateClick(Template2MsgEntity.FilterObj message) {
                    sendFilterMessage(message);
                }
            });

            mCouponsRV.setAdapter(adapter);
            return;
        }

        List<Template2MsgEntity.ActivityObj> eventList = dialog.getActivityList();
        if (eventList != null && !eventList.isEmpty()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewUtils.setViewVisibility(mCouponsRV, View.VISIBLE);
            mCouponsRV.setLayoutManager(layoutManager);
            RobotPreSaleHotActivityAdapter adapter = new RobotPreSaleHotActivityAdapter(context,
                    eventList, mActivity);
            mCouponsRV.setAdapter(adapter);
            adapter.setClickListener(new RobotPreSaleHotActivityAdapter.IRobotPreSaleClickListener() {
                @Override
                public void onClick(Template2MsgEntity.EventObj event, String text) {
                    handleEvent(event, text);
                }
            });
        }
    }

    private void onGoodsClick(Template2MsgEntity.ProductObj productObj) {
        if (productObj.getEvent() == null)
            return;

        if ("url".equals(productObj.getEvent().getType())) {
            // Only "url" events navigate; other event types are ignored.
            ActivityJumpUtils.jumpPageRouter(mActivity.that, productObj.getEvent
                    ().getUrl());
        }
    }

    /**
     * 客户点击优惠券事件
     */
    private void onCouponClick(CouponView couponView, final Template2MsgEntity.CouponObj couponObj,
                               final RecyclerView.Adapter adapter,
                               final int adapterPosition) {

        couponView.getCoupon(couponObj, mActivity, new CouponView.OnGetCouponCallback() {
            @Override
            public void onResult(GetEbuyCouponResult result) {
                String resultCode = result.getResultCode();
                // Only "0" stores status "1", and only "4" or "4003" store status "2". Any other
                // code shows the server text but leaves the stored status and the row unchanged.
                if ("0".equals(resultCode)) {
                    saveGetCouponMsgEntity("1", couponObj);
                    // This re-binds the row at adapterPosition so it reflects the stored status.
                    adapter.notifyItemChanged(adapterPosition);
                    mActivity.displayToast("领取成功,请前往\"我的优惠券\"查看");
                    SuningLog.d(TAG, "易购领券成功-> ");
                } else if ("4".equals(resultCode) || "4003".equals(resultCode)) {
                    saveGetCouponMsgEntity("2", couponObj);
                    adapter.notifyItemChanged(adapterPosition);
                    mActivity.displayToast("好遗憾，券被抢光了！");
                    SuningLog.d(TAG, "易购领券失败-> " + result.getResultMsg());
                    SuningLog.d(TAG, "易购领券失败手机号-> " + result.getMobileNum());
                } else {
                    mActivity.displayToast(result.getResultMsg());
                }

                // A receipt is sent for every result code, not only for success.
                sendRobotReceipt(resultCode, result.getResultMsg(), couponObj);
            }
        });


    }


    /**
     * 存储客户领取优惠券状态
     */
    private void saveGetCouponMsgEntity(String couponStatus, Template2MsgEntity.CouponObj couponObj) {
        // couponObj comes from mRobotMsg's own coupon list, also in the paired "1025" path.
        // Setting its status before serializing mRobotMsg puts the new status into the stored
        // content.
        if (mMessage != null && couponObj != null && mRobotMsg != null) {
            couponObj.setCouponStatus(couponStatus);
            String content = "";
            try {
                content = new Gson().toJson(mRobotMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMessage.setMsgContent(content);
            // The new content is written both to the in-memory message and to the database row for
            // the same message id, so the coupon status persists beyond this view.
            DataBaseManager.updateMessageContent(context, content, "", mMessage.getMsgId());
        }
    }


    /**
     * 处理机器人T2 操作列表
     */
    private void handleActionList(Template2MsgEntity entity) {
        // The action list is shown whenever a dialog exists. The adapter receives the whole
        // entity, not just its actions.
        if (entity.getDialog() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mActivityRV.setLayoutManager(layoutManager);
            ViewUtils.setViewVisibility(mActivityRV, View.VISIBLE);
            RobotPreSaleActionAdapter adapter = new RobotPreSaleActionAdapter(context, entity);
            adapter.setClickListener(new RobotPreSaleActionAdapter.IRobotPreSaleClickListener() {
                @Override
                public void clickContent(Template2MsgEntity.ActionObj actionObj) {
                    // Clicks are ignored while no presenter is attached.
                    if (actionObj != null && mPresenter != null) {
                        handleEvent(actionObj.getEvent(), actionObj.getText());
                    }
                }
            });
            mActivityRV.setAdapter(adapter);


        } else {
            ViewUtils.setViewVisibility(mActivityRV, View.GONE);
        }
    }


    /**
     * 处理评价
     */
    private void handleAppraiseList(Template2MsgEntity entity) {
        if (entity != null && entity.getDialog() != null) {
            // When a dialog exists, this only passes the appraise bean on and does not change
            // visibility here.
            mAppraiseView.setData(entity.getDialog().getAppraiseBean());
        } else {
            ViewUtils.setViewVisibility(mAppraiseView, View.GONE);
        }
    }

    /**
     * 处理机器人T2 底部 按钮
     */
    private void handleBtnList(Template2MsgEntity entity) {
        // Templates "2003" and "23002" only clear the buttons. Gravity and the click listener are
        // left as they were.
        if ("2003".equals(entity.getTemplateCode()) || "23002".equals(entity.getTemplateCode())) {
            mCustomTagView.clear();
        } else if (entity.getDialog() != null) {
            List<Template2MsgEntity.BtnObj> btnList = entity.getDialog().getBtnList();
            // Two or more buttons are centred. Zero or one button is centred only vertically.
            if (!ListUtil.isEmpty(btnList) && btnList.size() > 1) {
                // 当数据源有两个及以上时，按钮内容居中
                mTagLayout.setGravity(Gravity.CENTER);
            } else {
                mTagLayout.setGravity(Gravity.CENTER_VERTICAL);
            }
            // Clearing before adding keeps buttons from an earlier call from piling up.
            mCustomTagView.clear();
            mCustomTagView.addItemList(btnList);
            mCustomTagView.setOnItemClickListener(new CustomTagView.OnItemClickListener() {
                @Override
                public void onItemClick(Template2MsgEntity.BtnObj eventObj) {
                    handleEvent(eventObj.getEvent(), eventObj.getText());
                }
            });
        }
    }

    private void handleFilterList(Template2MsgEntity entity) {
        // Without a dialog, the horizontal tag view keeps its previous data and listener.
        if (entity.getDialog() != null) {
            mHorizontalTagView.setData(getHorizontalTagData(entity.getDialog()), false);
            mHorizontalTagView.setClickCallBackListener(new HorizontalTagView.ClickCallBackListener() {
                @Override
                public void onClick(Template2MsgEntity.FilterObj event) {
                    sendFilterMessage(event);
                }
            });
        }
    }

    /**
     * 处理事件
     */
    private void handleEvent(Template2MsgEntity.EventObj event, String text) {
        // Events are dropped when the event or the presenter is null. The decoded message is
        // passed along with the event.
        if (event != null && mPresenter != null) {
            mPresenter.doRobotClickEvent(mRobotMsg, event, text);
        }
    }

    /**
     * 将筛选项与热词合并显示
     */
    private List<Template2MsgEntity.FilterObj> getHorizontalTagData
    (Template2MsgEntity.Dialog dialog) {
        // Filters come first, then hot words, each kept in its original order.
        List<Template2MsgEntity.FilterObj> list = new ArrayList<>();
        Template2MsgEntity.FilterBean filterBean = dialog.getFilterBean();
        if (filterBean != null && filterBean.getFilterList() != null) {
            list.addAll(filterBean.getFilterList());
        }

        List<Template2MsgEntity.BtnObj> keyWords = dialog.getHotWordList();
        if (keyWords != null) {
            for (Template2MsgEntity.BtnObj keyWord : keyWords) {
                // Each hot word becomes a filter whose text serves as both the display text and
                // the keyword, and keeps its event.
                Template2MsgEntity.FilterObj filterObj = new Template2MsgEntity.FilterObj();
                filterObj.setText(keyWord.getText());
                filterObj.setKeyWord(keyWord.getText());
                filterObj.setEvent(keyWord.getEvent());
                list.add(filterObj);
            }
        }

        return list;
    }


    private void sendFilterMessage(Template2MsgEntity.FilterObj filterObj) {
        if (filterObj != null) {
            // Null filters are dropped. The serialized filter is sent with 16 as the first
            // argument.
            mPresenter.sendMessage(16, messageToString(filterObj), null, null);
        }
    }

    private String messageToString(Template2MsgEntity.FilterObj filterObj) {
        // A flag of "1" blanks the value and a flag of "2" blanks the name. This changes the
        // passed FilterObj itself, not a copy.
        if ("1".equals(filterObj.getFilterFlag())) {
            filterObj.setFilterValue("");
        } else if ("2".equals(filterObj.getFilterFlag())) {
            filterObj.setFilterName("");
        }
        String messageJson = "";
        try {
            Gson gson = new Gson();
            messageJson = gson.toJson(filterObj, Template2MsgEntity.FilterObj.class);
        } catch (Exception e) {
        }
        return messageJson;
    }

    /**
     * @param resultCode 结果码 '0'
     * @param resultMsg  返回信息
     */
    private void sendRobotReceipt(String resultCode, String resultMsg, Template2MsgEntity
            .CouponObj couponObj) {
        // Success means code "0" only, matching the check in onCouponClick.
        boolean success = "0".equals(resultCode);
        String couponRulesName = "";
        String couponName = "";
        // A null coupon sends empty rule and coupon names.
        if (couponObj != null) {
            couponRulesName = couponObj.getCouponRulesName();
            couponName = couponObj.getCouponName();
        }
        String receipt = Template2MsgHelper.createCouponRobotReceiptMsgContent(success,
                resultCode, resultMsg, couponRulesName, couponName);
        if (mPresenter != null) {
            // The receipt is sent with 15 as the first argument, and only when a presenter is
            // attached.
            mPresenter.sendMessage(15, receipt, null,
                    null);
        }
    }
}
