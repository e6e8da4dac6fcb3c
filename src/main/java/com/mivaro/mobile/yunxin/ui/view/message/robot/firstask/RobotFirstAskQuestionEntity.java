package com.mivaro.mobile.yunxin.ui.view.message.robot.firstask;

import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;

/**
 * One page of up to four question tabs, kept in list order. Slots past the end of the tab list, or
 * for null tabs, stay null.
 */
public class RobotFirstAskQuestionEntity {

    private RobotMsgTemplate.TabObj oneTab;
    private RobotMsgTemplate.TabObj twoTab;
    private RobotMsgTemplate.TabObj threeTab;
    private RobotMsgTemplate.TabObj fourTab;

    public RobotMsgTemplate.TabObj getFourTab() {
        return fourTab;
    }

    public RobotMsgTemplate.TabObj getOneTab() {
        return oneTab;
    }

    public RobotMsgTemplate.TabObj getThreeTab() {
        return threeTab;
    }

    public RobotMsgTemplate.TabObj getTwoTab() {
        return twoTab;
    }

    public void setFourTab(RobotMsgTemplate.TabObj fourTab) {
        this.fourTab = fourTab;
    }

    public void setOneTab(RobotMsgTemplate.TabObj oneTab) {
        this.oneTab = oneTab;
    }

    public void setThreeTab(RobotMsgTemplate.TabObj threeTab) {
        this.threeTab = threeTab;
    }

    public void setTwoTab(RobotMsgTemplate.TabObj twoTab) {
        this.twoTab = twoTab;
    }
}
