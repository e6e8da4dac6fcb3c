// Stand-in for the obfuscated copy of zhy okhttputils' PostFormBuilder (e.p.a.a.b): a(url),
// a(headers), b(params), a(key, value) adds a parameter, a() builds the call.
package e.p.a.a.b;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

public class c_2 extends PostFormBuilder {
    public c_2 a(String url) {
        url(url);
        return this;
    }

    public c_2 a(Map<String, String> headers) {
        headers(headers);
        return this;
    }

    public c_2 b(Map<String, String> params) {
        params(params);
        return this;
    }

    public c_2 a(String key, String value) {
        addParams(key, value);
        return this;
    }

    public e.p.a.a.e.a_2 a() {
        return new e.p.a.a.e.a_2(build());
    }
}
