// Stand-in for the obfuscated interceptor chain okhttp3.a.a.a.maa0001 of the app's okhttp copy:
// runs the interceptors in turn, each seeing a chain of this class, with the call's time limits.
// The last interceptor makes the exchange itself (no connection is held by the chain).
package okhttp3.a.a.a;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class maa0001 implements Interceptor.Chain {
    private final List<Interceptor> interceptors;
    private final int index;
    private final Request request;
    private final Call call;
    private final int connectTimeout;
    private final int readTimeout;
    private final int writeTimeout;

    public maa0001(List<Interceptor> interceptors, int index, Request request, Call call, int connectTimeout,
                   int readTimeout, int writeTimeout) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.call = call;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public Response proceed(Request req) throws IOException {
        if (index >= interceptors.size()) {
            throw new AssertionError();
        }
        maa0001 next = new maa0001(interceptors, index + 1, req, call, connectTimeout, readTimeout, writeTimeout);
        Interceptor interceptor = interceptors.get(index);
        Response response = interceptor.intercept(next);
        if (response == null) {
            throw new NullPointerException("interceptor " + interceptor + " returned null");
        }
        if (response.body() == null) {
            throw new IllegalStateException("interceptor " + interceptor + " returned a response with no body");
        }
        return response;
    }

    @Override
    public Connection connection() {
        return null;
    }

    @Override
    public Call call() {
        return call;
    }

    @Override
    public int connectTimeoutMillis() {
        return connectTimeout;
    }

    @Override
    public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
        return new maa0001(interceptors, index, request, call, (int) unit.toMillis(timeout), readTimeout, writeTimeout);
    }

    @Override
    public int readTimeoutMillis() {
        return readTimeout;
    }

    @Override
    public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
        return new maa0001(interceptors, index, request, call, connectTimeout, (int) unit.toMillis(timeout), writeTimeout);
    }

    @Override
    public int writeTimeoutMillis() {
        return writeTimeout;
    }

    @Override
    public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
        return new maa0001(interceptors, index, request, call, connectTimeout, readTimeout, (int) unit.toMillis(timeout));
    }
}
