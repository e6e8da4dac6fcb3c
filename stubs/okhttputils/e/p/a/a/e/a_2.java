// Stand-in for the obfuscated copy of zhy okhttputils' RequestCall (e.p.a.a.e): a(callback) runs
// the call.
package e.p.a.a.e;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

public class a_2 {
    private final RequestCall call;

    public a_2(RequestCall call) {
        this.call = call;
    }

    public <T> void a(Callback<T> callback) {
        call.execute(callback);
    }
}
