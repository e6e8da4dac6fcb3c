package com.mivaro.mobile.epa.model.bill;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.model.campus.CampusOrderInfo;
import com.mivaro.mobile.epa.model.campus.CampusRechargeRecordModel;

import java.util.ArrayList;
import java.util.List;

/** 校园卡账单列表结构实现类*/

public class CampusBillList implements IBillData {
   
    /**
     * 账单列表结构
     */
    private List<BillDetail> data;
   
    /**
     * 账单列表描述
     */
    private String desc;
   
    /**
     * 错误代码
     */
    private String errorCode;
   
    /**
     * 操作是否成功
     */
    private String isSuccess;
   
    /**
     * 总账单数目
     */
    private String totalCount;
    
    /**
     * <p>Description:根据校园卡充值记录构造账单列表</p>
     */
    public CampusBillList(CampusRechargeRecordModel model) {
        
        // Both "0000" and "0001" count as success, so an empty history is reported as "T" rather
        // than as an error.
        if ("0000".equals(model.getResponseCode())     //0000表示有数据返回
                || "0001".equals(model.getResponseCode())) {//0001表示不存在账单
            isSuccess = "T";
        } else {
            isSuccess = "F";
        }
        
        desc = model.getResponseMsg();//响应描述
        
        data = new ArrayList<BillDetail>();
        
        // For "0001" the count is fixed at "0" and getPage() is not read; every other code,
        // failures included, takes the page count.
        if ("0001".equals(model.getResponseCode())) {
            totalCount = "0";    //表示不存在账单
        } else {
            totalCount = model.getPage().getCount();
        }
        
        List<CampusOrderInfo> mList = model.getResponseData();
        BillDetail bd;

        // Records are copied in server order, and each one becomes bill type 3.
        for (int index = 0; index < mList.size(); ++index) {
            bd = new BillDetail();
            CampusOrderInfo info = mList.get(index);
            bd.setBillType(3);
            bd.setOrderNo(info.getOrderNo());
            // The amount goes through CommonUtils2.yuanToFen before it is stored. The other bill
            // lists store the server string or a two-decimal format of it.
            bd.setPayAmount(CommonUtils2.yuanToFen(info.getRechargeAmount()));
            bd.setPayStatus(info.getStatus());
            bd.setPayStatusName(info.getUserStatusCn());
            bd.setCreateTime(info.getCreatedTime());
            bd.setOrderName(info.getOrderName());
            data.add(bd);
        }
    }
    
    /**
     * 获取账单列表结构
     * @return 账单列表结构
     */
    @Override
    public List<BillDetail> getData() {
        return data;
    }
    
    /**
     * 获取账单列表描述
     * @return 账单列表描述
     */
    @Override
    public String getDesc() {
        return desc;
    }
    
    /**
     * 获取错误代码
     * @return 错误代码
     */
    @Override
    public String getErrorCode() {
        return errorCode;
    }
    
    /**
     * 获取操作是否成功
     * @return 操作结果
     */
    @Override
    public String getIsSuccess() {
        return isSuccess;
    }
    
    /**
     * 获取总账单数目
     * @return 总账单数目
     */
    @Override
    public String getTotalCount() {
        return totalCount;
    }
}
