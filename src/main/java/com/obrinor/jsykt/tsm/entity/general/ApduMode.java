package com.obrinor.jsykt.tsm.entity.general;

/**
 * Pairs a command with expStatusRegEx, kept as a plain string; nothing here compiles or checks it.
 */
public class ApduMode {
    private String apdu;
    private String expStatusRegEx;

    public String getApdu() {
        return apdu;
    }

    public String getExpStatusRegEx() {
        return expStatusRegEx;
    }

    public void setApdu(String apdu) {
        this.apdu = apdu;
    }

    public void setExpStatusRegEx(String expStatusRegEx) {
        this.expStatusRegEx = expStatusRegEx;
    }
}
