/*
 * Holds a mutable result that starts with code 0 and a null message.
 */
package app.obu;

public class OperationResult {
    public int code;
    public String message;
}
