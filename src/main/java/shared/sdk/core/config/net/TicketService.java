package shared.sdk.core.config.net;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Trades a log-on token for a ticket at the URL given.
 */
public interface TicketService {

    @FormUrlEncoded
    @POST
    Call<String> requestTicket(@Url String url, @Field("token") String token);
}
