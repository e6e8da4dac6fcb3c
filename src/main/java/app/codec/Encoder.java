package app.codec;

import protocol.apdu.ApduChannel;

public abstract class Encoder {
    public abstract EncodedPayload encode(ApduChannel apduChannel);
}
