package app.codec;

public abstract class EncodedPayload implements Payload {
}
