/*
 * Passes the whole response string through getAlgorithm without stripping any header; encode is
 * inherited.
 */
package app.protocol.response;

import app.codec.impl.AbstractBlock;

public class SimpleResponse extends AbstractBlock {
    private String body;

    public SimpleResponse(String content) {
        super(content);
        // 只输出响应数据
        this.body = content;
    }

    @Override
    public String getAlgorithm() {
        return this.body;
    }

}
