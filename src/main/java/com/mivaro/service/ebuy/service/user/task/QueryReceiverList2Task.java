package com.mivaro.service.ebuy.service.user.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.Province;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.model.Town;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取收货地址列表.
 *
 */
public class QueryReceiverList2Task extends SuningJsonTask {

    @Override
    public String getUrl() {
        // The "sit" environment (case-insensitive) uses a path with an extra msi-web prefix. Every
        // other environment uses the plain path.
        if ("sit".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            return SuningUrl.MY_API_SUNING_COM + "msi-web/api/member/queryContactInfos.do";
        } else {
            return SuningUrl.MY_API_SUNING_COM + "api/member/queryContactInfos.do";
        }
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // This request has no body parameters.
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors carry an empty message.
        return new BasicNetResult("");
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        String status = jsonObject.optString("status", "");
        String code = jsonObject.optString("code", "");
        // Both status and code must equal "success". A missing result or contactPointList also
        // falls through to the failure below, and an empty list gives a successful empty list.
        if ("success".equals(status) && "success".equals(code)) {
            JSONObject result = jsonObject.optJSONObject("result");
            if (result != null) {
                JSONArray array = result.optJSONArray("contactPointList");
                if (array != null) {
                    List<SNReceiver> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        list.add(parseReceiver(obj));
                    }
                    return new BasicNetResult(true, list);
                }
            }
        }
        // The failure message is the code field when present, otherwise msg, always with result
        // code -1.
        String errMsg = TextUtils.isEmpty(code) ? jsonObject.optString("msg") : code;
        return new BasicNetResult(-1, errMsg);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    /**
     * 解析列表中的单个的地址
     *
     * @param obj 列表中对应的JSONObject对象
     * @return 收货地址实体对象
     */
    private SNReceiver parseReceiver(JSONObject obj) {
        // 解析地址关系对象
        String stateCode = obj.optString("state");
        String stateName = obj.optString("stateName");
        String cityCode = obj.optString("city");
        String cityName = obj.optString("cityName");
        // The response levels are shifted by one: its "town" fields fill the District level and
        // its "street" fields fill the Town level.
        String districtCode = obj.optString("town");
        String districtName = obj.optString("townName");
        String townCode = obj.optString("street");
        String townName = obj.optString("streetName");
        // 组合对象
        long timeStamp = System.currentTimeMillis();
        Province province = new Province(stateName, "", stateCode, "", timeStamp);
        City city = new City(province, cityName, "", cityCode, "", timeStamp);
        District district = new District(city, districtName, "", districtCode, "", timeStamp);
        Town town = new Town(district, townName, "", townCode, "", timeStamp);
        SNAddress addressObj = new SNAddress(town);

        // 解析地址基本信息
        String id = obj.optString("addrNum");
        String receiverName = obj.optString("cntctPointName");
        String receiverPhoneNo = obj.optString("mobileNumMain");
        String zipCode = obj.optString("postCde");
        // Default only when preferFlag matches this exact value. Any other value, or none, gives
        // false.
        boolean isDefault = "100000000010".equals(obj.optString("preferFlag"));
        String detailAddress = obj.optString("address");

        SNReceiver receiver = new SNReceiver(id, receiverName, receiverPhoneNo, addressObj, detailAddress, zipCode,
                isDefault);

        // 解析联系点类型
        String cntctPointType = obj.optString("cntctPointType", "");
        // For this contact point type, the type value itself is passed as the site code.
        if ("143000000080".equals(cntctPointType)) {
            // 门店地址：用联系点类型更新站点编码
            receiver.updateSiteCode(cntctPointType);
        }

        return receiver;
    }

}
