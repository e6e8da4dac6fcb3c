package app.protocol.error;

public class ProtocolException extends Exception {
    public ProtocolException(String message) {
        super(message);
    }
}
