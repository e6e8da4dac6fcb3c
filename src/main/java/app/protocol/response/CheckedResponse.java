/*
 * Splits a response string into a three-byte header (six hex chars) and a body; encode returns the
 * whole response, getAlgorithm only the body.
 */
package app.protocol.response;

import app.codec.HexUtil;
import app.codec.impl.AbstractBlock;
import protocol.frame.chain.Frame2;
import text.CommonUtils2;

public class CheckedResponse extends AbstractBlock {
    private String body = "";

    public CheckedResponse(Frame2 frame, String content) {
        super(content);
        // Under six chars there is no full header, so body keeps its "" initializer and
        // getAlgorithm returns "".
        if (content.length() < 6) {
            CommonUtils2.discardConcat("响应报文不全  报文：", content);
            return;
        }
        int packageIndex = HexUtil.hexToInt(content.substring(0, 2));
        String service = content.substring(2, 4);
        int ccc = HexUtil.hexToInt(content.substring(4, 6));
        this.body = content.substring(6);
    }

    @Override
    public String encode() {
        return this.content;
    }

    @Override
    public String getAlgorithm() {
        return this.body;
    }

}
