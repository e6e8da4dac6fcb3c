package com.mivaro.mobile.epa.eticket.model;

import java.io.Serializable;

/**
 * A code and name pair, Serializable like NewETicketBean.
 */
public class NewETicketTypeBean implements Serializable {
    public String code;
    public String name;
}
