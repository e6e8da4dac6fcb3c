package sdk.bridge.core.common.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The Retrofit of the JS SDK's requests. A request names its URL, whole or under JsConstants'
 * base path (relative to this Retrofit's base); each goes through Environment_Config.standIn, so
 * the server setting (epa.server) points them at the local stand-in. Bodies and replies are plain text.
 */
public class ServiceLocator {
    public static final ServiceLocator intance = new ServiceLocator();

    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder()
                            .url(Environment_Config.standIn(request.url().toString())).build());
                }
            }).build())
            .addConverterFactory(new StringConverterFactory())
            .build();

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    static class StringConverterFactory extends Converter.Factory {
        private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                Retrofit retrofit) {
            if (type != String.class) {
                return null;
            }
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    return value.string();
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type != String.class) {
                return null;
            }
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) {
                    return RequestBody.create(TEXT, value);
                }
            };
        }
    }
}
