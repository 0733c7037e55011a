/*
 * Sends a one-time code by SMS through a separate HTTP gateway, using its own Retrofit client
 * whose base URL comes from the bama_news.sms_url property. sendOTP adds the account credentials,
 * puts a fixed message text in front of the code, and sends the request asynchronously. The
 * gateway's integer reply is only logged and failures are dropped, so callers learn nothing about
 * delivery.
 */
package obmelio.com.bama_news.APISeivice.repository;

import android.support.annotation.NonNull;
import android.util.Log;

import obmelio.com.bama_news.APISeivice.requestIterfaces.messagingRequests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MessagingAPI {

    private static final String TAG = "MessagingAPI";
    private static final String OTP_BASE_URL = System.getProperty("bama_news.sms_url", "http://sms.sunwaysms.com/smsws/");
    private Retrofit retrofit;
    private static final String OTP_USERNAME = "YOUR_SMS_USERNAME";
    private static final String OTP_PASSWORD = "YOUR_SMS_PASSWORD";
    /**
     * The code is appended to this text, so the message sent is OTP_MESSAGE + code.
     */
    private static final String OTP_MESSAGE = "\u06a9\u062f \u0648\u0631\u0648\u062f \u0628\u0647 \u0628\u0627\u0645\u0627\u0646\u06cc\u0648\u0632 : ";
    /**
     * Kept as a string because the gateway receives it as a query parameter.
     */
    private static final String OTP_MESSAGE_FLASH = "true";

    public MessagingAPI() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(OTP_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

    }
    /**
     * to, the combined message and from travel as URL query parameters. Retrofit URL-encodes them,
     * including the non-ASCII message text.
     */
    public void sendOTP(String to , String code , String from){


        messagingRequests requests = retrofit.create(messagingRequests.class);
        Call<Integer> call = requests.sendOTP(OTP_USERNAME,OTP_PASSWORD,to,OTP_MESSAGE+code,from,OTP_MESSAGE_FLASH);
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(@NonNull Call<Integer> call, @NonNull Response<Integer> response) {
                Log.i(TAG, "onResponsemessaing: "+response.body());
            }

            @Override
            public void onFailure(@NonNull Call<Integer> call, @NonNull Throwable t) {

            }
        });

    }

}
