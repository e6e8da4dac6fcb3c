package app.codec;

public interface Payload {
    String encode();
}
