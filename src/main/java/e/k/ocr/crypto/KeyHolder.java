/*
 * Holds a static key string read through getKey.
 */
package e.k.ocr.crypto;

public class KeyHolder {

    private static String key;

    public static String getKey() {
        return key;
    }

}
