// Stand-in for the obfuscated bridge interceptor okhttp3.a.a.a.maa0000 of the app's okhttp copy:
// hands on to the served okhttp's BridgeInterceptor (headers, cookies, gzip).
package okhttp3.a.a.a;

import java.io.IOException;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.BridgeInterceptor;

public final class maa0000 implements Interceptor {
    private final BridgeInterceptor bridge;

    public maa0000(CookieJar cookieJar) {
        this.bridge = new BridgeInterceptor(cookieJar);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return bridge.intercept(chain);
    }
}
