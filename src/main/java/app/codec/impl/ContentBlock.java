package app.codec.impl;

import app.codec.Payload;
import app.protocol.message.CountedMessage;
import app.protocol.message.PlainMessage;
import app.protocol.message.PrefixedMessage;
import app.protocol.message.SequencedMessage;
import app.protocol.message.TimedMessage;
import app.protocol.response.PlainResponse;
import common.util.ByteUtil2;
import protocol.apdu.ApduResponse;
import protocol.frame.chain.Frame2;
import protocol.frame.chain.RawFrame;

public class ContentBlock implements ApduResponse, Payload {
    private AbstractBlock cipher;
    private String prefix;
    private Frame2 source;

    @Override
    public String encode() {
        AbstractBlock block = this.cipher;
        if (block == null) {
            return "";
        }
        if (!(this.source instanceof RawFrame)) {
            return this.prefix + this.cipher.encode();
        }
        return block.encode();
    }

    @Override
    public String getAlgorithm() {
        return this.cipher.getAlgorithm();
    }

    public String getPrefix() {
        return this.prefix;
    }

    public AbstractBlock getCipher() {
        return this.cipher;
    }

    @Override
    public String getContent() {
        return this.cipher.encode();
    }

    public ContentBlock(Frame2 frame) {
        this.source = frame;
        this.prefix = frame.getType();
        String type = frame.getType();
        // The block implementation depends on the frame type
        if ("SHAKE".equals(type)) {
            this.cipher = new PlainMessage(frame);
        } else if ("".equals(type)) {
            this.cipher = new SequencedMessage(frame);
        } else if ("AA".equals(type)) {
            this.cipher = new CountedMessage(frame);
        } else if ("".equals(type)) {
            this.cipher = new TimedMessage(frame);
        } else if (!"".equals(type) && "".equals(type)) {
            this.cipher = new PrefixedMessage(frame);
        }
    }

    public ContentBlock(String data) {
        this.prefix = data.substring(0, 2);
        this.cipher = ByteUtil2.createBlock((Frame2) null, data.substring(2), this.prefix);
    }

    public ContentBlock(String data, boolean prefixed) {
        if (prefixed) {
            this.prefix = data.substring(0, 2);
            this.cipher = ByteUtil2.createBlock((Frame2) null, data.substring(2), this.prefix);
            return;
        }
        this.prefix = "";
        this.cipher = new PlainResponse(data);
    }

    public ContentBlock(Frame2 frame, String data) {
        this.prefix = data.substring(0, 2);
        this.cipher = ByteUtil2.createBlock(frame, data.substring(2), this.prefix);
    }
}
