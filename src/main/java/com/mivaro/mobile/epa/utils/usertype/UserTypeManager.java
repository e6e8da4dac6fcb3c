package com.mivaro.mobile.epa.utils.usertype;

/**
 * What kind of user is logged on; the employee-info reply (UserInfoResponseListener) marks an
 * employee.
 */
public class UserTypeManager {

    public enum UserType {
        EMPLOYEE
    }

    private static final UserTypeManager INSTANCE = new UserTypeManager();

    private UserType userType;

    public static UserTypeManager getInstance() {
        return INSTANCE;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }
}
