package protocol.frame.chain;

import protocol.core.command.ApduChannel;

public abstract class Frame2 extends ApduChannel {

    protected int index = 0;

    protected int total = 1;

    protected String body;

    protected String sequence;

    protected String result = "";

    public Frame2() {
    }

    public Frame2(String name) {
        super(name);
    }

    public int getIndex() {
        return this.index;
    }

    public int getTotal() {
        return this.total;
    }

    public String getBody() {
        return this.body;
    }

    public String getSequence() {
        return this.sequence;
    }

    public String getResult() {
        return this.result;
    }


}
