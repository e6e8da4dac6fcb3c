/*
 * Keeps the full response for encode and exposes only what follows the six-hex-char header through
 * getAlgorithm.
 */
package app.protocol.response;

import app.codec.HexUtil;
import app.codec.impl.AbstractBlock;
import text.CommonUtils2;

public class ChecksumResponse extends AbstractBlock {
    private String body;

    public ChecksumResponse(String content) {
        super(content);
        // 只输出响应数据
        if (content.length() < 6) {
            CommonUtils2.discardConcat("响应报文不全  报文：", content);
            return;
        }
        int packageIndex = HexUtil.hexToInt(content.substring(0, 2));
        String service = content.substring(2, 4);
        int ccc = HexUtil.hexToInt(content.substring(4, 6));
        // For example, "0A1B2C3D4E" gives a body of "3D4E".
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
