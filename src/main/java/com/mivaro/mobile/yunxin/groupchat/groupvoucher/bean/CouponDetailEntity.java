package com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean;

import android.text.TextUtils;

import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;

/**
 * Response body for the coupon detail request. The counts arrive as strings.
 */
public class CouponDetailEntity extends BaseGroupEntity {

    /**
     *       actCount : "1"
     *       remainAmt : "1"
     *       remainCount : "1"
     */

    private ActDetail actDetail;

    public ActDetail getActDetail() {
        return actDetail;
    }

    public void setActDetail(ActDetail actDetail) {
        this.actDetail = actDetail;
    }

    public static class ActDetail {
        private String actCount;
        private String remainAmt;
        private String remainCount;
        private String dayRemainCount;

        public String getActCount() {
            return actCount;
        }

        /**
         * Returns "" when the daily count is empty. Caps it at the total remaining: daily "5" with
         * remaining "3" gives "3". If either value is non-numeric, the daily value is returned
         * unchanged.
         */
        public String getDayRemainCount() {
            if (TextUtils.isEmpty(dayRemainCount)) return "";
            try {
                if (!TextUtils.isEmpty(remainCount) && Double.valueOf(dayRemainCount) > Double.valueOf(remainCount)) {
                    return remainCount;
                }
            } catch (NumberFormatException e) {
                return dayRemainCount;
            }

            return dayRemainCount;
        }

        public String getRemainAmt() {
            return remainAmt;
        }

        public String getRemainCount() {
            // Never returns null, so it can go straight into setText.
            if (TextUtils.isEmpty(remainCount)) return "";
            return remainCount;
        }

        /**
         * An empty field counts as no limit. Any value at or below 0, or any unparseable value,
         * gives false. For example, remainAmt "0" gives false, and all fields empty gives true.
         */
        public boolean isRemain() {
            try {
                if (!TextUtils.isEmpty(remainAmt) && Double.valueOf(remainAmt) <= 0) return false;
                if (!TextUtils.isEmpty(remainCount) && Double.valueOf(remainCount) <= 0) return false;
                if (!TextUtils.isEmpty(dayRemainCount) && Double.valueOf(dayRemainCount) <= 0) return false;
            } catch (NumberFormatException e){
                return false;
            }
            return true;
        }

        public void setActCount(String actCount) {
            this.actCount = actCount;
        }

        public void setDayRemainCount(String dayRemainCount) {
            this.dayRemainCount = dayRemainCount;
        }

        public void setRemainAmt(String remainAmt) {
            this.remainAmt = remainAmt;
        }

        public void setRemainCount(String remainCount) {
            this.remainCount = remainCount;
        }
    }
}
