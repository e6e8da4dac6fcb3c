// Stand-in for the obfuscated copy of zhy okhttputils' OkHttpUtils (e.p.a.a): hands on to the
// com.zhy.http.okhttp stand-in.
package e.p.a.a;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;

public class a_2 {
    public static OkHttpUtils a(OkHttpClient client) {
        return OkHttpUtils.initClient(client);
    }
}
