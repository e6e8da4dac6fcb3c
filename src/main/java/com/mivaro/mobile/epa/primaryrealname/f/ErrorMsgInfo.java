package com.mivaro.mobile.epa.primaryrealname.f;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parsed form of the server's error display config; showStyle picks the display and the button
 * fields are filled only for styles 2 and 3.
 */
public class ErrorMsgInfo {
    public String errMsg;

    //showStyle为0或不满足要求则不显示弹框
    //1：弹出Toast
    //2：单按钮弹框,左侧按钮
    //3：双按钮弹框，左右按钮
    public int showStyle = 0;

    //左侧按钮（showStyle=2，3时有效）
    public String leftBtn="";

    //左侧按钮事件
    public String leftBtnEvent="";

    //右侧按钮（showStyle=3时有效）
    public String rightBtn="";

    //右侧按钮事件
    public String rightBtnEvent="";

    /**
     * 配置展示错误弹框消息
     * @param msg 提示文案
     * @param errorMsgType 服务器返回错误类型配置
     */
    public ErrorMsgInfo(String msg,JSONObject errorMsgType){
        this.errMsg=msg;
        try{
            if(errorMsgType!=null){
                parse(errorMsgType);
            }
        }catch (Exception e){
            LogUtils.logException(e);
        }
    }

    private void parse(JSONObject errorMsgType) throws Exception {
        // A non-integer value throws before assignment, so showStyle stays 0 and nothing is shown.
        showStyle = Integer.valueOf(GetJsonAttributeUtil.getString(errorMsgType,"showStyle"));
        if(showStyle==2||showStyle==3){
            JSONArray btnArray=GetJsonAttributeUtil.getJSONArray(errorMsgType,"buttons");
            if(btnArray!=null){
                int btnNum=btnArray.length();
                if(btnNum>0){
                    List<String> events = new ArrayList<String>();
                    events.add("cancel");
                    events.add("realauth");
                    events.add("advanceRealauth");
                    events.add("updateMobile");
                    int countBtn=0;
                    for(int i=0;i<btnNum;i++){
                        JSONObject btn=btnArray.getJSONObject(i);
                        String name=GetJsonAttributeUtil.getString(btn,"name");
                        String event=GetJsonAttributeUtil.getString(btn,"event");
                        // Each unusable button lowers the style by one. Example: style 3 with one
                        // valid and one invalid button becomes style 2; style 2 with one invalid
                        // button becomes 1 (toast).
                        if(TextUtils.isEmpty(name) || !events.contains(event)) {
                            showStyle--;
                        } else {
                            if(countBtn==0){
                                leftBtn=name;
                                leftBtnEvent=event;
                            }else{
                                // The right button is filled only while the style is still 3. For
                                // style 3 with buttons [invalid, valid, valid], the style drops to
                                // 2 and only the left button is kept.
                                if(showStyle==3&&countBtn==1){
                                    rightBtn=name;
                                    rightBtnEvent=event;
                                }
                            }
                            countBtn++;
                        }
                    }
                }
            }
        }
        // Out-of-range values, from the server or from repeated decrements (style 2 with three bad
        // buttons gives -1), fall back to 0.
        if(showStyle<0||showStyle>3){
            showStyle=0;
        }
    }

    @Override
    public String toString(){
        return new StringBuilder("errMsg:").append(errMsg).append(" showStyle:").append(showStyle)
                .append(" lBtn:").append(leftBtn).append(" lBtnEvent:").append(leftBtnEvent)
                .append(" rBtn:").append(rightBtn).append(" rBtnEvent:").append(rightBtnEvent).toString();
    }
}
