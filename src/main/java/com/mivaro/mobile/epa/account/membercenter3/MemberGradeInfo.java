package com.mivaro.mobile.epa.account.membercenter3;

import java.io.Serializable;
import java.util.List;

/**
 * Plain holder whose fields are set only through the setters. pointsNum stays a string here,
 * unlike the int in MemberCenterInfo.
 */
public class MemberGradeInfo implements Serializable {
    private String gradeCode;
    private String pointsNum;
    private String message;
    private String gradeName;
    private List<Privilege> privileges;
    private String gradeIcon;
    private String gradeDesc;

    public String getGradeCode() {
        return gradeCode;
    }

    public String getPointsNum() {
        return pointsNum;
    }

    public String getMessage() {
        return message;
    }

    public String getGradeName() {
        return gradeName;
    }

    public List<Privilege> getPrivileges() {
        return privileges;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setPointsNum(String pointsNum) {
        this.pointsNum = pointsNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setPrivileges(List<Privilege> privileges) {
        this.privileges = privileges;
    }

    public void setGradeIcon(String gradeIcon) {
        this.gradeIcon = gradeIcon;
    }

    public void setGradeDesc(String gradeDesc) {
        this.gradeDesc = gradeDesc;
    }
}
