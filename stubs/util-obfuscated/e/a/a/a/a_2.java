// Stand-in for a helper class of an obfuscated library (e.a.a.a) that the app was built with and that
// is not here. Only the members the app calls, written from its callers: i(path) tells whether a file
// is there (the image module's local file check), h(text) whether a text is empty (the loan page's
// error message), c(item, part, whole, total) takes item * part / whole off total (the wheel picker's
// height less its item offset).
package e.a.a.a;

import java.io.File;

public final class a_2 {

    private a_2() {
    }

    public static boolean i(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean h(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static int c(int item, int part, int whole, int total) {
        return total - item * part / whole;
    }
}
