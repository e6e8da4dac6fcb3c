package app.obu.model;

/**
 * status defaults to 0 and message to null.
 */
public class StatusInfo {
    public int status;
    public String message;
}
