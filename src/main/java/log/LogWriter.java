package log;

/**
 * Field formatting for the OBU's load commands.
 */
public class LogWriter {

    /**
     * A decimal field as its int value: "100" gives 100. Text that is no int throws
     * NumberFormatException.
     */
    public static int formatField(String field) {
        return Integer.parseInt(field.trim());
    }
}
