package jssdk.bridge.core.config.http;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Uploads the chosen images and videos as one multipart request to the URL given.
 */
public interface ApiService2 {

    @Multipart
    @POST
    Call<String> uploadFiles(@Url String url, @Query("appid") String appid, @Query("timestamp") String timestamp,
            @Query("access_token") String accessToken, @PartMap Map<String, RequestBody> files);
}
