package com.mivaro.mobile.epa.webview;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * Converts between the network SDK's EPABean and the app's ApiResponse.
 */
public class EPABeanAdapter {

    public static ApiResponse toProjectEPABean(EPABean sdEpaBean){
        // Only the JSON object data is passed in this direction, unlike the field-by-field copy in
        // toSDKEPABean.
        ApiResponse projectBean = new ApiResponse(sdEpaBean.getJSONObjectData());
        return projectBean;
    }

    public static EPABean toSDKEPABean(ApiResponse sdEpaBean){
        EPABean projectBean = new EPABean();
        projectBean.setData(sdEpaBean.getData());
        projectBean.setErrorCode(sdEpaBean.getErrorCode());
        projectBean.setErrorDesc(sdEpaBean.getErrorDesc());
        projectBean.setErrorMessage(sdEpaBean.getErrorMessage());
        projectBean.setIsSuccess(sdEpaBean.getIsSuccess());
        projectBean.setJSONObjectData(sdEpaBean.getJSONObjectData());
        projectBean.setModelId(sdEpaBean.getModelId());
        projectBean.setResult(sdEpaBean.getParamResult());
        projectBean.setTotalCount(sdEpaBean.getTotalCount());
        projectBean.setTotalNum(sdEpaBean.getTotalNum());
        projectBean.setTotalPages(sdEpaBean.getTotalPages());
        projectBean.setResponseCode(sdEpaBean.getResponseCode());
        projectBean.setResponseMsg(sdEpaBean.getResponseMsg());
        return projectBean;
    }
}
