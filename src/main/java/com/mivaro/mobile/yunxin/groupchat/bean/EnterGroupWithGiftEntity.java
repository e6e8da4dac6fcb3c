package com.mivaro.mobile.yunxin.groupchat.bean;

import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;

import text.CommonUtils2;

import java.util.List;

/**
 * 入群扫码领取彩金
 */

public class EnterGroupWithGiftEntity extends BaseGroupEntity {

    /**
     * One reward entry. The amount is kept as a string, so no number parsing happens here.
     */
    public static class Reward {
        //奖励名称
        private String rewardName;
        //奖励类型
        private String rewardType;
        //奖励金额
        private String rewardAmount;

        public String getRewardAmount() {
            return rewardAmount;
        }

        public String getRewardName() {
            return rewardName;
        }

        public String getRewardType() {
            return rewardType;
        }

        public void setRewardAmount(String rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        @Override
        public String toString() {
            // Each call adds one field value plus the label of the next field. Keep the labels in
            // step with the field order when adding or renaming fields.
            final StringBuilder sb = CommonUtils2.newBuilderString("Reward{rewardName='");
            CommonUtils2.appendStrCharStr(sb, rewardName, '\'', ", rewardType='");
            CommonUtils2.appendStrCharStr(sb, rewardType, '\'', ", rewardAmount='");
            return CommonUtils2.appendStringTwoChars(sb, rewardAmount, '\'', '}');
        }
    }

    /**
     * Null when no rewards were supplied.
     */
    private List<Reward> rewardList;

    public List<Reward> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<Reward> rewardList) {
        this.rewardList = rewardList;
    }

}
