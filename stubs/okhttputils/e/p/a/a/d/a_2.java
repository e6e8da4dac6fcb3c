// Stand-in for the obfuscated copy of zhy okhttputils' HttpsUtils (e.p.a.a.d): a(certificates,
// bks file, password) gives the socket factory (field a) and trust manager (field b).
package e.p.a.a.d;

import com.zhy.http.okhttp.https.HttpsUtils;

import java.io.InputStream;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class a_2 {
    public static class c_2 {
        public SSLSocketFactory a;
        public X509TrustManager b;
    }

    public static c_2 a(InputStream[] certificates, InputStream bksFile, String password) {
        HttpsUtils.SSLParams params = HttpsUtils.getSslSocketFactory(certificates, bksFile, password);
        c_2 result = new c_2();
        result.a = params.sSLSocketFactory;
        result.b = params.trustManager;
        return result;
    }
}
