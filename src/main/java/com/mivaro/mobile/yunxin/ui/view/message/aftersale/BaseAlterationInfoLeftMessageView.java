package com.mivaro.mobile.yunxin.ui.view.message.aftersale;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;
import com.mivaro.mobile.yunxin.ui.view.textview.CustomTagView;

import text.CommonUtils2;

import java.util.List;

/**
 * <p>
 * Description:退货信息卡片
 */

public abstract class BaseAlterationInfoLeftMessageView extends BaseHeaderMessageView {

    protected static final String TAG = "BaseAlterationMessageView";

    protected TextView titleTv;

    private TextView refundProductNumTV;

    private TextView refundProductPriceTV;

    private TextView refundProductPriceDotTV;

    private TextView refundProductPriceYTV;

    private TextView refundProductMethodTV;

    private TextView refundProductCauseTV;

    protected CustomTagView tagView;

    public BaseAlterationInfoLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Parses the message body as JSON on every call. Any exception is logged and stops binding
     * partway, so views set before the failure keep their new text.
     */
    private void bindData(MsgEntity msgEntity) {

        try {
            Gson gson = new Gson();
            Template2MsgEntity userMessage1 = gson.fromJson(msgEntity.getMsgContent(), Template2MsgEntity.class);

            // Without the event card object no field is updated, and the views keep whatever text
            // they already had.
            if (userMessage1 == null || userMessage1.getDialog() == null || userMessage1.getDialog().getEventCardObj() == null) {
                return;
            }

            StringBuilder builder = new StringBuilder();

            // getContent() is not null-checked; a null list throws, is caught below, and skips the
            // rest of the card.
            for (Template2MsgEntity.StrObj item : userMessage1.getDialog().getContent()) {
                builder.append(item.getText());
            }
            titleTv.setText(builder);

            Template2MsgEntity.EventCardObj eventCard = userMessage1.getDialog().getEventCardObj();

            String money = eventCard.getReturnAmount();
            // An empty amount clears only the currency view; the integer and decimal views keep
            // their earlier text.
            if (TextUtils.isEmpty(money)) {
                refundProductPriceYTV.setText("");
            } else {
                // Splits on a literal dot, e.g. "128.5" shows "128" and ".5", and "128" shows
                // "128" and ".00". Decimals are not padded.
                String[] moneyPirces = money.split("\\.");
                String panPrice = moneyPirces[0];
                refundProductPriceTV.setText(panPrice);
                if (moneyPirces.length == 1) {
                    refundProductPriceDotTV.setText(".00");
                } else {
                    String xioashuPrice = moneyPirces[1];
                    refundProductPriceDotTV.setText("." + xioashuPrice);
                }

            }


            String prouctQuantity = "x" + eventCard.getQuantity();
            refundProductNumTV.setText(prouctQuantity);

            refundProductMethodTV.setText(eventCard.getRefundFlagDesc());

            refundProductCauseTV.setText(eventCard.getReturnDesc());

            List<Template2MsgEntity.BtnObj> btnLists = userMessage1.getDialog().getBtnList();

            handleBtnList(btnLists);

        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#Gson().fromJson e = ", e, TAG);
        }

    }

    /**
     * A null list leaves the tag view as it was, with its earlier buttons and listener.
     */
    private void handleBtnList(List<Template2MsgEntity.BtnObj> btnList) {
        if (btnList != null) {
            tagView.clear();
            tagView.addItemList(btnList);
            tagView.setOnItemClickListener(new CustomTagView.OnItemClickListener() {

                @Override
                public void onItemClick(Template2MsgEntity.BtnObj item) {
                    handleEvent(item.getEvent(), item.getText());
                }
            });
        }
    }

    /**
     * Taps on buttons without an event, or before a presenter is set, are ignored.
     */
    private void handleEvent(Template2MsgEntity.EventObj event, String text) {
        if (event != null && mPresenter != null) {
            mPresenter.doRobotClickEvent(event, text);
        }
    }

    @Override
    protected void findView() {
        super.findView();
        titleTv = (TextView) findViewById(R.id.title_tv);
        refundProductNumTV = (TextView) findViewById(R.id.refund_product_num);
        refundProductPriceTV = (TextView) findViewById(R.id.refund_product_price);
        refundProductPriceDotTV = (TextView) findViewById(R.id.refund_product_price_dot);
        refundProductPriceYTV = (TextView) findViewById(R.id.refund_product_price_y);
        refundProductMethodTV = (TextView) findViewById(R.id.refund_product_method);
        refundProductCauseTV = (TextView) findViewById(R.id.refund_product_cause);
        tagView = (CustomTagView) findViewById(R.id.tag);
    }

    @Override
    protected int getDefaultHeaderRes() {
        return R.drawable.ic_conversation_robot;
    }

    @Override
    public void showMessage(SuningBaseActivity suningBaseActivity, MsgEntity msgEntity, ConversationEntity theSession, List<MsgEntity> messageList, int position) {
        super.showMessage(suningBaseActivity, msgEntity, theSession, messageList, position);

        // Binding runs only for server messages whose list position passes the check.
        if (!isServerMsg() || msgEntity == null || !MessageUtils.checkMsgListParams(messageList, position)) {
            return;
        }
        bindData(msgEntity);
    }

    @Override
    public int[] getMenuItems() {
        return new int[0];
    }

}
