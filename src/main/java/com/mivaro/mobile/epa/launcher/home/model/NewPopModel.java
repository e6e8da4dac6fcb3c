package com.mivaro.mobile.epa.launcher.home.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks at most one popup from "subPkgList": the first package, in sorted order, whose content
 * still has display times left today for the current account. If none qualifies, mIndexMsgModel
 * stays null.
 */
public class NewPopModel {

    public HomePopIndexMsgModel mIndexMsgModel;
    //卡券专属配置项---start---
    public String couponCheck;//1卡券专属
    public String couponImgUrl;//弹框图片
    public String couponLinkUrl;//位置跳转
    //--end---

    public NewPopModel(JSONObject json) {
        // A JSONException is swallowed, so a bad payload leaves the fields at whatever was set
        // before the failure.
        try {
            setProperties(json);
        } catch (JSONException e) {

        }
    }

    private void setProperties(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }

        // couponCheck must be read before the package loop, because the coupon branch below checks
        // it for every "99" package.
        if (json.has("couponCheck")) {
            couponCheck = json.optString("couponCheck");
        }
        if (json.has("subPkgList") && null != json.optJSONArray("subPkgList")) {
            JSONArray mHomeAdJsonArray = json.optJSONArray("subPkgList");
            JSONObject mJsonObject;
            RandomPassInfo mRandomPassInfo = RandomPassManager.getCurrentInfo();
            String userId;
            // Without an account number userId is "", so all signed-out use shares one set of
            // display counters.
            if (mRandomPassInfo != null && !TextUtils.isEmpty(((ExchangeRmdNumBean) mRandomPassInfo).getAccountNo())) {
                ExchangeRmdNumBean mExBea = (ExchangeRmdNumBean) mRandomPassInfo;
                userId = CommonUtils2.md5(mExBea.getAccountNo());
            } else {
                userId = "";
            }

            Calendar d = Calendar.getInstance();
            // Calendar.MONTH counts from 0, hence the +1: month index 2 gives 3. The parts are
            // joined with no separator, so the string changes each day and older counters are no
            // longer read.
            String curDate = text.CommonUtils2.newBuilderString("").append(d.get(Calendar.YEAR)).append(d.get(Calendar.MONTH) + 1).append(d.get(Calendar.DAY_OF_MONTH)).toString();
            //首先循环subPkgList节点下的所有节点，把节点内容按照weight规则存储在descSubPkgModels里(按照weight顺序排好)
            if (mHomeAdJsonArray != null && mHomeAdJsonArray.length() > 0) {
                int size = mHomeAdJsonArray.length();
                ArrayList<NewPopItemModel> descSubPkgModels = new ArrayList<NewPopItemModel>();
                for (int i = 0; i < size; i++) {
                    mJsonObject = mHomeAdJsonArray.optJSONObject(i);
                    if (null != mJsonObject) {
                        NewPopItemModel mBannerModel = new NewPopItemModel();
                        mBannerModel.jsonObject = mJsonObject;
                        // pkgCode acts as the sort weight. An empty code becomes "0", so the
                        // package is still kept and sorted, not dropped.
                        mBannerModel.weight = mJsonObject.optString("pkgCode");
                        if (!TextUtils.isEmpty(mBannerModel.weight)) {
                            descSubPkgModels.add(mBannerModel);
                        } else {
                            mBannerModel.weight = "0";
                            descSubPkgModels.add(mBannerModel);
                        }
                    }
                    if (descSubPkgModels.size() > 0) {
                        // The order comes from NewPopItemModel's natural ordering, and the
                        // selection loop below walks the list in that order.
                        Collections.sort(descSubPkgModels);
                    }
                }
                //针对排好序的descSubPkgModels，取第一个展示次数未用完的值
                int modelLen = descSubPkgModels.size();
                for (int j = 0; j < modelLen; j++) {
                    NewPopItemModel tempBannerModel = descSubPkgModels.get(j);
                    if (tempBannerModel != null) {
                        JSONObject jObj = tempBannerModel.jsonObject;
                        if (null != jObj && jObj.has("contentInfo")) {
                            JSONObject contentInfoJObj = jObj.optJSONObject("contentInfo");
                            if (null != contentInfoJObj) {
                                //这里获取到了最终的contentInfoJObj数据
                                HomePopIndexMsgModel mIndexMsgModel = new HomePopIndexMsgModel();
                                mIndexMsgModel.id = contentInfoJObj.optString("contentCode");
                                mIndexMsgModel.title = contentInfoJObj.optString("contentTitle");
                                mIndexMsgModel.content = contentInfoJObj.optString("contentName");
                                mIndexMsgModel.opttype = contentInfoJObj.optString("jumpType");
                                mIndexMsgModel.optcontent = contentInfoJObj.optString("activityUrl");
                                mIndexMsgModel.pic = contentInfoJObj.optString("repoUrl");
                                mIndexMsgModel.everynum = contentInfoJObj.optString("displayTimes");
                                //卡券专属配置项
                                mIndexMsgModel.weight = tempBannerModel.weight;
                                // For a "99" package with a non-empty couponKey, the package is
                                // used only when couponCheck is "1". Otherwise it is skipped and
                                // the next package is tried. A "99" package with no couponKey is
                                // treated like any other.
                                if ("99".equals(mIndexMsgModel.weight) && contentInfoJObj.has("extAttr") && contentInfoJObj.optJSONObject("extAttr") != null) {
                                    JSONObject extAttrJson = contentInfoJObj.optJSONObject("extAttr");
                                    if (null != extAttrJson && !TextUtils.isEmpty(extAttrJson.optString("couponKey"))) {
                                        mIndexMsgModel.activityCode = extAttrJson.optString("couponKey");
                                        if ("1".equals(couponCheck)) {
                                            couponImgUrl = extAttrJson.optString("couponShowImgUrl");
                                            couponLinkUrl = extAttrJson.optString("couponRedirectUrl");
                                        } else {
                                            continue;
                                        }
                                    }
                                }

                                // Content with no code or no displayTimes is never chosen, because
                                // it has no counter to check.
                                if (!TextUtils.isEmpty(mIndexMsgModel.id) && !TextUtils.isEmpty(mIndexMsgModel.everynum)) {
                                    String id = mIndexMsgModel.id;
                                    int max;
                                    try {
                                        // A displayTimes value that is not a number falls back to
                                        // 1 display. A value of 0 or below never passes against
                                        // the default count of 0.
                                        max = Integer.valueOf(mIndexMsgModel.everynum);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        max = 1;
                                    }
                                    // The count is read under a key made from curDate, userId and
                                    // the content code. A new day, a different account or a new
                                    // code therefore starts again from 0.
                                    int times = PreferenceUtil.getInt(EPApp.instance, text.CommonUtils2.concatFive(curDate, "_", userId, "_", id), 0);
                                    if (times < max) {
                                        // Writes the field, not the local of the same name, and
                                        // stops at the first match so lower-ranked packages are
                                        // ignored.
                                        this.mIndexMsgModel = mIndexMsgModel;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}
