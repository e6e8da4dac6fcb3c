package com.mivaro.mobile.epa.account.membercenter3;

import java.io.Serializable;

/**
 * 贡献值明细的一项：业务类型名与其所占百分比（chart slice and grid cell).
 */
public class ContributionDetail implements Serializable {
    private String businessTypeName;
    private String contributionPercent;

    public String getName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public String getValue() {
        return contributionPercent;
    }

    public void setContributionPercent(String contributionPercent) {
        this.contributionPercent = contributionPercent;
    }
}
