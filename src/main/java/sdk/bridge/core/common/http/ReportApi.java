package sdk.bridge.core.common.http;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The JS SDK's statistics reports, posted as forms to the URL given.
 */
public interface ReportApi {

    @FormUrlEncoded
    @POST
    Call<String> reportStat(@Url String url, @Field("appid") String appid, @Field("appkey") String appkey,
            @Field("logtype") int logtype, @Field("minor") String minor, @Field("peers") String peers,
            @Field("ostype") String ostype, @Field("address") String address, @Field("model") String model,
            @Field("platform") String platform, @Field("bior") String bior, @Field("certify") int certify,
            @Field("time") long time, @Field("interval") long interval, @Field("proposal") int proposal,
            @Field("time1") long time1, @Field("m") String m, @Field("extra") String extra,
            @Field("timestamp") String timestamp, @Field("signature") String signature);

    @FormUrlEncoded
    @POST
    Call<String> reportUserInfo(@Url String url, @Field("area1") String area1, @Field("area2") String area2,
            @Field("ename") String ename, @Field("webtitle") String webtitle, @Field("area3") String area3,
            @Field("device") String device, @Field("time") String time, @Field("useduration") String useduration,
            @Field("signature") String signature);
}
