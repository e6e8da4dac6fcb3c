package com.mivaro.mobile.epa.model.campus;

import java.io.Serializable;

/**
 * 学校与在该校的校园卡：学校编号、代码、名称、图片，学生姓名、学号与卡号。
 */
public class CampusBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String schoolId = "";
    private String schoolCode = "";
    private String schoolName = "";
    private String schoolPicUrl = "";
    private String studentName = "";
    private String studentNo = "";
    private String cardNo = "";

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolPicUrl() {
        return schoolPicUrl;
    }

    public void setSchoolPicUrl(String schoolPicUrl) {
        this.schoolPicUrl = schoolPicUrl;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
