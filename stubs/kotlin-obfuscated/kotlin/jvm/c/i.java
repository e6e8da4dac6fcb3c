// Stand-in for the Kotlin runtime's null checks and equality as the app's obfuscated build names
// them (kotlin.jvm.c.i, the shrunk copy of kotlin.jvm.internal.Intrinsics): the helpers in
// text.CommonUtils2 call them. They hand on to the served Kotlin runtime.
package kotlin.jvm.c;

import kotlin.jvm.internal.Intrinsics;

public final class i {

    private i() {
    }

    public static void a(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void c(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
