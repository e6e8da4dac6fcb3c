package com.mivaro.mobile.epa.mobilerecharge.model2;

import java.io.Serializable;

import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

public class RegularTask implements Serializable {
    // 备注名称
    public String remarkName;

    // taskId
    public String taskNo;

    // 角色图片
    public String roleImage;

    // 手机号
    public String mobileNo;

    // 定期充值日
    public String rechargeDay;

    // 订单状态
    public String orderStatus;

    public String accountName;

    // 是否默认账户
    public boolean defaultFlag;

    // 订单状态说明
    public String orderStatusDesc;

    // 占位项：没有定期任务时列表显示的提示行
    public boolean noTask;

    /**
     * True only when mobileNo is non-null and equals the bound mobile of the current session user.
     * The current info is the exchanged user info RandomPassManager holds.
     */
    public boolean isOwnedByCurrentUser() {
        return mobileNo != null && mobileNo.equals(((RandomPassInfo) RandomPassManager.getCurrentInfo()).getBindMobile());
    }

    @Override
    public String toString() {
        // accountName is left out of this string.
        return "RegularTask{" +
                "remarkName='" + remarkName + '\'' +
                ", taskNo='" + taskNo + '\'' +
                ", roleImage='" + roleImage + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", rechargeDay='" + rechargeDay + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", isDefault=" + defaultFlag +
                '}';
    }
}
