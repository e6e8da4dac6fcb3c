/*
 * Builds a block whose encoding is a caller-set text followed by the hex of a caller-set number;
 * setText and setNumber must be called before encode, since the constructor only records the
 * source frame.
 */
package app.protocol.message;

import app.codec.HexUtil;
import app.codec.impl.AbstractBlock;
import protocol.frame.chain.Frame2;
import text.CommonUtils2;

public class CountedMessage extends AbstractBlock {
    private String text;
    private int number;

    public CountedMessage(Frame2 p) {
        this.source = p;
    }

    @Override
    public String encode() {
        return CommonUtils2.newBuilderString(CommonUtils2
                .newBuilderString("")
                .append(this.text)
                .toString())
                .append(HexUtil.toHex(this.number))
                .toString();
    }

    @Override
    public String getAlgorithm() {
        return null;
    }

    public void setText(String str) {
        this.text = str;
    }

    public void setNumber(int i) {
        this.number = i;
    }

}
