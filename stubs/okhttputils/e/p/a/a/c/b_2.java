// Stand-in for the obfuscated copy of zhy okhttputils' StringCallback (e.p.a.a.c).
package e.p.a.a.c;

import com.zhy.http.okhttp.callback.StringCallback;

public abstract class b_2 extends StringCallback {
}
