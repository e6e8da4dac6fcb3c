/*
 * Holds the identity strings client, teller, manager and others; FHClient.logoutClient takes such
 * an identity as its us parameter.
 */
package com.altevan;

import java.io.Serializable;

public class FHUserInfo implements Serializable {

    //客户
    public static final String CLIENT = "client";

    //坐席
    public static final String TELLER = "teller";

    //管理者
    public static final String MANAGER = "manager";

    //其他
    public static final String OTHERS = "others";

}
