/*
 * Holds a response string as is and returns it unchanged from both encode and getAlgorithm.
 */
package app.protocol.response;

import app.codec.impl.AbstractBlock;

public class PlainResponse extends AbstractBlock {

    public PlainResponse(String str) {
        this.content = str;
    }

    @Override
    public String encode() {
        return this.content;
    }

    @Override
    public String getAlgorithm() {
        return this.content;
    }

}
