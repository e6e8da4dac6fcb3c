package location.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The JS SDK's general request (RequestPlugin): the page's parameters posted as a form to the URL
 * it names; requestWithExtra also sends the page's extra parameters as request headers.
 */
public interface ApiService3 {

    @FormUrlEncoded
    @POST
    Call<String> request(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<String> requestWithExtra(@HeaderMap Map<String, String> extra, @Url String url,
            @FieldMap Map<String, String> params);
}
