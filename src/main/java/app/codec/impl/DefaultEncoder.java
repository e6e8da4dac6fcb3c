package app.codec.impl;

import app.codec.EncodedPayload;
import app.codec.Encoder;
import protocol.apdu.ApduChannel;
import protocol.frame.chain.Frame2;
import protocol.frame.chain.SequencedFrame;

public class DefaultEncoder extends Encoder {
    private static DefaultEncoder instance;

    private DefaultEncoder() {
    }

    public static DefaultEncoder getInstance() {
        if (instance == null) {
            synchronized (DefaultEncoder.class) {
                if (instance == null) {
                    instance = new DefaultEncoder();
                }
            }
        }
        return instance;
    }

    @Override
    public EncodedPayload encode(ApduChannel apduChannel) {
        if (apduChannel instanceof SequencedFrame) {
            return new EncodedBlock((SequencedFrame) apduChannel);
        }
        return new MessageBlock((Frame2) apduChannel);
    }
}
