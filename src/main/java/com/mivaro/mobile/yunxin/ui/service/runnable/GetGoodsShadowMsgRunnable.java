package com.mivaro.mobile.yunxin.ui.service.runnable;

import android.content.Context;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.GoodsShadowResultEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductEntity;
import com.mivaro.mobile.yunxin.ui.network.logical.GetCommodityProjectionProcessor;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.ReceiveMsgEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品投影: asks for the projection (name, price, picture) of every goods link in a text message.
 * When all have answered and at least one was found, the message becomes a product projection
 * message (type 226) whose msgContent1 holds the products, and ACTION_COMMODITY_PROJECTION_MSG
 * tells the chat to redraw it.
 */
public class GetGoodsShadowMsgRunnable implements Runnable {

    private static final String TAG = "GetGoodsShadowMsgRunnable";

    private final Context context;

    private final List<GoodsShadowResultEntity> goodsList;

    private final MsgEntity msgEntity;

    private int answered;

    public GetGoodsShadowMsgRunnable(Context context, List<GoodsShadowResultEntity> goodsList, MsgEntity msgEntity) {
        this.context = context;
        this.goodsList = goodsList;
        this.msgEntity = msgEntity;
    }

    @Override
    public void run() {
        if (context == null || msgEntity == null || goodsList == null || goodsList.isEmpty()) {
            SuningLog.w(TAG, "_fun#run:invalid params");
            return;
        }
        GetCommodityProjectionProcessor.OnGetCommodityProjectionListener listener =
                new GetCommodityProjectionProcessor.OnGetCommodityProjectionListener() {
                    @Override
                    public void onFailed(GoodsShadowResultEntity goodsShadowResultEntity) {
                        onAnswered();
                    }

                    @Override
                    public void onSuccess(GoodsShadowResultEntity goodsShadowResultEntity) {
                        onAnswered();
                    }
                };
        for (GoodsShadowResultEntity goods : goodsList) {
            new GetCommodityProjectionProcessor(context, listener).post(goods, "");
        }
    }

    private synchronized void onAnswered() {
        answered++;
        if (answered < goodsList.size()) {
            return;
        }
        List<ProductEntity> products = new ArrayList<>();
        for (GoodsShadowResultEntity goods : goodsList) {
            if (goods.requestResult && goods.resultEntity != null) {
                products.add(goods.resultEntity);
            }
        }
        if (products.isEmpty()) {
            SuningLog.i(TAG, "_fun#onAnswered:no projection found");
            return;
        }
        msgEntity.setMsgType("226");
        msgEntity.setMsgContent1(new Gson().toJson(products));
        ReceiveMsgEvent event = new ReceiveMsgEvent(MsgAction.ACTION_COMMODITY_PROJECTION_MSG, msgEntity.getMsgId());
        event.setMsgEntity(msgEntity);
        event.setChatType(msgEntity.getChatType());
        EventNotifier.getInstance().notifyEvent(event);
    }
}
