package sdk.bridge.core.common.http;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Counts a visit of a web page, posted as a form to the URL given.
 */
public interface CountApi {

    @FormUrlEncoded
    @POST
    Call<String> countVisit(@Url String url, @Field("url") String pageUrl, @Field("appid") String appid,
            @Field("timestamp") String timestamp, @Field("signature") String signature);
}
