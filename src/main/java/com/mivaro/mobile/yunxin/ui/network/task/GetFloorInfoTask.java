package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.ui.bean.OfficalBlockEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXBlockInfo;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取楼层信息任务
 */
public class GetFloorInfoTask extends FormJsonBaseTask {

    private static final String TAG = "GetFloorInfoTask";

    private Context mContext;
    private String mAppCode = "";

    public GetFloorInfoTask(Context context) {
        mContext = context;
        // The app code is read once, when the task is built. A later change to YunXinConfig does
        // not reach this instance.
        mAppCode = YunXinConfig.getInstance().getAppCode();
    }

    @Override
    public int getMethod() {
        // 1 goes with the JSON body built in getPostBody. The other tasks here return 0 and send
        // name-value pairs instead.
        return 1;
    }

    @Override
    public String getPostBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appCode", mAppCode);
            jsonObject.put("token", PushUtils.getCurrentToken(mContext));
            jsonObject.put("custNo", YunxinChatConfig.getInstance(mContext).getUserInfo().custNum);
            // The static flag is read when the body is built, not when the task is created. It is
            // sent as the string "1" or "0", not as a boolean.
            if (YXBaseChatService.mIsStartFlag) {
                jsonObject.put("startFlag", "1");
            } else {
                jsonObject.put("startFlag", "0");
            }
        } catch (JSONException e) {
            // The body is still sent after a JSONException. Keys put before the failure stay in
            // it.
            CommonUtils2.logWithPrefix("_fun#getPostBody:occurred exception e = ", e, TAG);
        }
        return jsonObject.toString();
    }

    @Override
    public String getUrl() {
        String url = YunxinChatConfig.getInstance(mContext).getChatTimelyYunXinFloorInfoUrl();
        SuningLog.w(TAG, "_fun#getUrl url = " + url);
        return url;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError arg0) {
        // A network error returns null and touches nothing stored. The floors and officials from
        // the last good response stay in place.
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(final JSONObject jsonObject) {
        SuningLog.w(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);

        // Parsing and database writes run on TaskManager, off the caller's thread. This method
        // always returns null, so callers must read results from the database or YXBlockInfo.
        TaskManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (jsonObject == null) {
                        LogStatisticsUtils.getInstance(mContext).doLogStatisticsFail(mContext,
                                "\u4e91\u4fe1\u6d88\u606f\u4e2d\u5fc3", getUrl(), LogStatisticsUtils.getLogCode(
                                        "appmcclass", "2102"),
                                "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
                        SuningLog.w(TAG, "_fun#onNetResponse:response jsonObject is null");
                        return;
                    }

                    String code = jsonObject.optString("code");
                    // Only code "0" counts as success. A missing code reads as "" and takes this
                    // branch too. Stored data is left untouched here.
                    if (!"0".equals(code)) {
                        LogStatisticsUtils.getInstance(mContext).doLogStatisticsFail(mContext,
                                "\u4e91\u4fe1\u6d88\u606f\u4e2d\u5fc3", getUrl(), LogStatisticsUtils.getLogCode(
                                        "appmcclass", "2101"),
                                "\u63a5\u53e3\u6210\u529f\u8fd4\u56de\u5f02\u5e38\uff0ccode =" + code, getClass());
                        return;
                    }

                    JSONObject bodyJsonObject = jsonObject.optJSONObject("data");
                    // 解析楼层列表
                    JSONArray floorArray = bodyJsonObject.optJSONArray("floorList");
                    // A missing floorList keeps the stored blocks. An empty floorList clears them
                    // in the else branch at the end.
                    if (floorArray == null) {
                        SuningLog.e(TAG, "_fun#onNetResponse:floorArray is null");
                    } else if (floorArray.length() > 0) {
                        SuningLog.w(TAG, "_fun#onNetResponse:floorArray = " + floorArray);

                        ArrayList<MsgBlockEntity> blockList = new ArrayList<>();
                        // Maps each prefixed channel code to a block id. If the same code appears
                        // under several floors, the floor parsed last wins.
                        HashMap<String, String> channelList = new HashMap<>();
                        for (int i = 0; i < floorArray.length(); i++) {
                            // A floor entry that is not a JSON object throws ClassCastException
                            // here. That jumps to the catch before any database write, so the
                            // stored floors stay as they were.
                            JSONObject jsonObj = (JSONObject) floorArray.opt(i);
                            if (jsonObj != null) {
                                String floorType = jsonObj.optString("floorType");
                                JSONArray floorIdArray = jsonObj.optJSONArray("floor");

                                if (floorIdArray != null) {
                                    // 楼层类型为0且只下发了一个楼层时，按营销信息处理，在首页归入系统通知中显示
                                    boolean sysAndBillboard = ("0".equals(floorType) && floorIdArray.length() == 1);

                                    for (int m = 0; m < floorIdArray.length(); m++) {
                                        MsgBlockEntity block = new MsgBlockEntity();
                                        JSONObject floorJsonObject = floorIdArray.optJSONObject(m);
                                        if (floorJsonObject != null) {
                                            // optInt gives 0 when floorId is missing or not
                                            // numeric, so every such block gets id "0".
                                            block.setBlockId(String.valueOf(floorJsonObject.optInt("floorId")));
                                            block.setBlockName(floorJsonObject.optString("floorName"));
                                            block.setBlockImage(floorJsonObject.optString("floorImage"));
                                            block.setBlockSort(floorJsonObject.optString("floorSort"));
                                            block.setFloorCode(floorJsonObject.optString("floorCode"));
                                            block.setFloorDesc(floorJsonObject.optString("floorDesc"));

                                            String isSub = floorJsonObject.optString("isTopDir");
                                            if (isSub == null) {
                                                block.setIsSub("0");
                                            } else {
                                                block.setIsSub(isSub);
                                            }

                                            // isTopDir "1" overrides floorAttr with "1". It also
                                            // selects the subscription prefix for this block's
                                            // channel codes below.
                                            if ("1".equals(isSub)) {
                                                block.setBlockAttr("1"); // 订阅（置顶）
                                            } else {
                                                block.setBlockAttr(floorJsonObject.optString("floorAttr"));
                                            }
                                            block.setBlockFlag(floorJsonObject.optString("floorFlag"));

                                            // 根据楼层类型设置块类型
                                            if (sysAndBillboard) {
                                                block.setBlockType("2");// 营销信息归入系统通知分类
                                            } else {
                                                block.setBlockType(floorType);
                                            }

                                            JSONArray categoryCodeArray = floorJsonObject.optJSONArray("categoryCode");
                                            if (categoryCodeArray != null) {
                                                for (int n = 0; n < categoryCodeArray.length(); n++) {
                                                    // A code that is not a JSON string, such as a
                                                    // number, throws ClassCastException here. That
                                                    // abandons the whole update.
                                                    String channelCode = (String) categoryCodeArray.opt(n);
                                                    if ("1".equals(isSub)) {
                                                        channelCode = PushUtils.prefixSubscriptionChannelId(channelCode);
                                                    } else {
                                                        channelCode = PushUtils.prefixPushChannelId(channelCode);
                                                    }
                                                    // The list is created on the first code, and
                                                    // duplicate codes are kept out of it.
                                                    if (block.getCategoryIdList() == null) {
                                                        block.setCategoryIdList(new ArrayList<String>());
                                                    }
                                                    if (!block.getCategoryIdList().contains(channelCode)) {
                                                        block.getCategoryIdList().add(channelCode);
                                                    }
                                                    channelList.put(channelCode, block.getBlockId());

                                                    // A block is kept only when it has at least one
                                                    // category code. Floors with a missing or empty
                                                    // categoryCode never reach blockList. The check
                                                    // stops one block being appended once per code.
                                                    if (!blockList.contains(block)) {
                                                        blockList.add(block);
                                                    }
                                                }
                                            }
                                        } // end of Json != null
                                    }
                                }
                            }
                        }
                        SuningLog.i(TAG, "_fun#GetFloorInfoTask onNetResponse blockList = " + blockList);

                        // Stored blocks are deleted even when every floor lacked codes. In that
                        // case, an empty list is then set and inserted.
                        DataBaseManager.deleteBlocksInfo(mContext);

                        // The in-memory copy is replaced before the database inserts. Readers of
                        // YXBlockInfo can see the new blocks before the tables hold them.
                        YXBlockInfo.getInstance().setBlockInfo(mContext, blockList, channelList);

                        DataBaseManager.insertBlocks(mContext, blockList);
                        DataBaseManager.insertCategoryWithBlocks(mContext, channelList);

                        // 记录更新楼层的时间
                        YunxinPreferenceUtil.saveLastFloorInfoTime(mContext);
                    } else {
                        // Only the database is cleared here. YXBlockInfo keeps whatever it held
                        // before.
                        DataBaseManager.deleteBlocksInfo(mContext);
                    }

                    // 解析官方列表
                    JSONArray officalArray = bodyJsonObject.optJSONArray("officialList");
                    // Same rule as floors: a missing list keeps the stored officials, and an empty
                    // list deletes them.
                    if (officalArray == null) {
                        SuningLog.e(TAG, "_fun#onNetResponse:officialArray is null");
                    } else if (officalArray.length() > 0) {
                        ArrayList<OfficalBlockEntity> officalList = new ArrayList<>();

                        for (int k = 0; k < officalArray.length(); k++) {
                            JSONObject officalJsonObject = (JSONObject) officalArray.opt(k);
                            if (officalJsonObject != null) {
                                String officalName = officalJsonObject.optString("name");
                                String officalImage = officalJsonObject.optString("image");
                                String officalFeedId = officalJsonObject.optString("feedId");
                                String officalType = officalJsonObject.optString("feedType");
                                String shopCode = officalJsonObject.optString("shopId");
                                String bgImage = officalJsonObject.optString("bgImage");
                                String desc = officalJsonObject.optString("description");
                                String unreadFlag = officalJsonObject.optString("unreadFlag");
                                String thirdPartyId = officalJsonObject.optString("thirdPartyId"); // 第三方厂商Id
                                OfficalBlockEntity officalBlock = new OfficalBlockEntity();
                                officalBlock.setOfficalName(officalName);
                                officalBlock.setOfficalImage(officalImage);
                                officalBlock.setOfficalFeedId(officalFeedId);
                                officalBlock.setOfficalType(officalType);
                                officalBlock.setShopId(shopCode);
                                officalBlock.setBgImage(bgImage);
                                officalBlock.setThirdPartyId(thirdPartyId);
                                officalBlock.setOfficalDesc(desc);
                                // Only "1" marks an entry unread. The show number is always 1 or
                                // 0.
                                if ("1".equals(unreadFlag)) {
                                    officalBlock.setOfficalShowNum(1);
                                } else {
                                    officalBlock.setOfficalShowNum(0);
                                }
                                SuningLog.i(TAG, "_fun#GetFloorInfoTask bgImage = " + bgImage + ",thirdPartyId="
                                        + thirdPartyId);
                                officalList.add(officalBlock);

                                // 更新会话
                                String feedId = PushUtils.prefixPushChannelId(officalBlock.getOfficalFeedId());
                                DataBaseManager.updateConversationShowNum(mContext, feedId,
                                        officalBlock.getOfficalShowNum());
                            }
                        }
                        SuningLog.i(TAG, "_fun#GetFloorInfoTask onNetResponse officalList = " + officalList);
                        // The whole official table is replaced, not merged.
                        DataBaseManager.deleteOfficalBlocks(mContext);
                        DataBaseManager.insertOfficalBlocks(mContext, officalList);
                    } else {
                        DataBaseManager.deleteOfficalBlocks(mContext);
                    }
                } catch (Exception e) {
                    // Any exception logs the same code and text as a null response, so the
                    // statistics cannot tell the two apart.
                    LogStatisticsUtils.getInstance(mContext).doLogStatisticsFail(mContext,
                            "\u4e91\u4fe1\u6d88\u606f\u4e2d\u5fc3", getUrl(), LogStatisticsUtils.getLogCode(
                                    "appmcclass", "2102"),
                            "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
                    CommonUtils2.logWarning("_fun#onNetResponse error: ", e, TAG);
                }
            }
        });
        return null;
    }
}
