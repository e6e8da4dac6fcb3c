package tracking.exposure.element.util;

/**
 * Codes for exposure statistics: a page's code, and the code of one element (a list row) on it,
 * which the exposure event sends as its element id.
 */
public final class ElementCodeUtil {
    private static final String SEPARATOR = "_";

    private ElementCodeUtil() {
    }

    /** The code a page is logged under: its name, trimmed; null stays empty. */
    public static String getPageCode(String pageName) {
        return pageName == null ? "" : pageName.trim();
    }

    /**
     * The code of the row at position (0-based) on the page: the page code and the row's number
     * counted from firstNumber, so row 0 with firstNumber 1 on "agreement" is "agreement_1".
     */
    public static String buildElementCode(int position, int firstNumber, String pageCode) {
        return new StringBuilder(getPageCode(pageCode)).append(SEPARATOR).append(position + firstNumber).toString();
    }
}
