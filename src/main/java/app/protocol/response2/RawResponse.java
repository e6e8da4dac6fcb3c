package app.protocol.response2;

import app.tlv.codec.ElementBase;

/**
 * Holds the message unchanged: encode and getValue both return the constructor string.
 */
public class RawResponse extends ElementBase {

    public RawResponse(String value){
        this.value = value;
    }

    @Override
    public String encode() {
        return this.value;
    }


    @Override
    public String getValue() {
        return value;
    }

}
