/*
 * Exposes through getAlgorithm the response body after a six-hex-char header; encode is not
 * overridden here.
 */
package app.protocol.response;

import app.codec.HexUtil;
import app.codec.impl.AbstractBlock;

public class SegmentedResponse extends AbstractBlock {
    private String body;

    public SegmentedResponse(String content) {
        super(content);
        // 只输出响应数据
        if (content.length() < 6) {
            // With fewer than six chars there is no header, and the body is empty rather than
            // null.
            this.body = "";
            return;
        }
        int packageIndex = HexUtil.hexToInt(content.substring(0, 2));
        int cmd = HexUtil.hexToInt(content.substring(2, 4));
        int ccc = HexUtil.hexToInt(content.substring(4, 6));
        // For example, "0102030A0B" leaves a body of "0A0B".
        this.body = content.substring(6);
    }

    @Override
    public String getAlgorithm() {
        return this.body;
    }

}
