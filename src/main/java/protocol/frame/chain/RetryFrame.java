package protocol.frame.chain;

public class RetryFrame extends AckFrame {
}
