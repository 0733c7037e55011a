/*
 * Declares the single GET request to the gateway's SendArray service. Every field, credentials
 * included, goes out as a query parameter, and the integer response body is parsed by the Gson
 * converter.
 */
package obmelio.com.bama_news.APISeivice.requestIterfaces;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface messagingRequests {

    @GET("HttpService.ashx?service=SendArray")
    Call<Integer> sendOTP(@Query("username") String username,
                          @Query("password") String password,
                          @Query("to") String to,
                          @Query("message") String message,
                          @Query("from") String from,
                          @Query("flash") String flash);
}
