/*
 * Wraps one Retrofit client for the news backend and gives one asynchronous method per endpoint in
 * the requests interface. Each method creates a requests proxy, enqueues the call, and reports
 * back through a small listener interface declared next to it. Callers therefore only see data
 * models, plus ResponseBody for downloads. On Android, Retrofit runs these callbacks on the main
 * thread, so listeners may touch views. Failures are reported differently per method: as a message
 * string, a true flag, a null result, or not at all.
 */
package obmelio.com.bama_news.APISeivice.repository;

import android.support.annotation.NonNull;
import android.util.Log;

import obmelio.com.bama_news.APISeivice.OTPLineDataModel;
import obmelio.com.bama_news.APISeivice.registerDataModel;
import obmelio.com.bama_news.APISeivice.requestIterfaces.requests;
import obmelio.com.bama_news.DataModels.HomeCategoriesDataModel;
import obmelio.com.bama_news.DataModels.SliderDataModel;
import obmelio.com.bama_news.DataModels.UpdateSeenDataModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {

    private static final String TAG = "ApiService";
    /**
     * The bama_news.news_url system property can override the base URL. Retrofit requires it to
     * end in a slash so that relative paths resolve under it, e.g. "categories" becomes the base
     * URL followed by "categories".
     */
    private static final String BASE_URL = System.getProperty("bama_news.news_url", "http://newsportal.example/api/");
    private Retrofit retrofit;

    public ApiService() {
        if (retrofit == null) {
            // The Gson converter parses JSON response bodies into the model types declared in
            // requests.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
    }
    /**
     * Listener for getCategoriesAndItems: onResult gets the parsed list, and onFailed gets a text
     * reason.
     */
    public interface onCategoriesAndItemsResult {
        void onResult(List<HomeCategoriesDataModel> categoriesAndItems);
        void onFailed(String failed);
    }
    /**
     * Listener for getOTPLines; failure is only ever called with true.
     */
    public interface OnOTPLinesResult {
        void OnResult(OTPLineDataModel lines);
        void failure(boolean failed);
    }
    public void getCategoriesAndItems(onCategoriesAndItemsResult result) {
        // Each call builds a fresh service proxy from the shared Retrofit instance.
        requests requestService = retrofit.create(requests.class);
        Call<List<HomeCategoriesDataModel>> call = requestService.getCatsAndItems();
        call.enqueue(new Callback<List<HomeCategoriesDataModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<HomeCategoriesDataModel>> call, @NonNull Response<List<HomeCategoriesDataModel>> response) {
                // A non-2xx status arrives in onResponse, not onFailure, so it is routed to
                // onFailed with the HTTP status message. onFailure covers network and conversion
                // errors.
                if (response.isSuccessful()) {
                    result.onResult(response.body());
                } else
                    result.onFailed(response.message());
            }

            @Override
            public void onFailure(@NonNull Call<List<HomeCategoriesDataModel>> call, @NonNull Throwable t) {
                // Only the exception's toString text reaches the listener, not the Throwable
                // itself.
                result.onFailed(t.toString());
            }
        });
    }


    /**
     * Listener for getSliders, with the same success and failure split as
     * onCategoriesAndItemsResult.
     */
    public interface onSlidersResult {
        void onResult(List<SliderDataModel> models);
        void onFailed(String failed);
    }

    public void getSliders(onSlidersResult result) {
        requests requestService = retrofit.create(requests.class);
        Call<List<SliderDataModel>> call = requestService.getSliders();
        call.enqueue(new Callback<List<SliderDataModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<SliderDataModel>> call, @NonNull Response<List<SliderDataModel>> response) {
                if (response.isSuccessful()) {
                    result.onResult(response.body());
                } else
                    result.onFailed(response.message());

            }

            @Override
            public void onFailure(@NonNull Call<List<SliderDataModel>> call, @NonNull Throwable t) {
                result.onFailed(t.toString());
            }
        });
    }

    /**
     * The backend answers with a list, but only its first element is handed to the listener; any
     * further elements are dropped.
     */
    public void getOTPLines(OnOTPLinesResult result) {
        requests requestService = retrofit.create(requests.class);
        Call<List<OTPLineDataModel>> call = requestService.getLines();
        call.enqueue(new Callback<List<OTPLineDataModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<OTPLineDataModel>> call, @NonNull Response<List<OTPLineDataModel>> response) {
                if (response.isSuccessful()) {
                    result.OnResult(response.body().get(0));
                    Log.i(TAG, "onResponse: "+response.body());

                } else
                    result.failure(true);

            }

            @Override
            public void onFailure(@NonNull Call<List<OTPLineDataModel>> call, @NonNull Throwable t) {
                result.failure(true);
            }
        });
    }
    /**
     * Listener for register; it has no separate failure method, so a null model stands for
     * failure.
     */
    public interface onRegisterResult {
        void onResult(registerDataModel models);

    }
    /**
     * The body is passed on for any HTTP response. On a non-2xx status Retrofit's body() is null,
     * so callers get null both for an error status and for a network failure.
     */
    public void register(String phone,onRegisterResult result) {
        requests requestService = retrofit.create(requests.class);
        Call<registerDataModel> call = requestService.getToken(phone);
        call.enqueue(new Callback<registerDataModel>() {
            @Override
            public void onResponse(@NonNull Call<registerDataModel> call, @NonNull Response<registerDataModel> response) {
               result.onResult(response.body());


            }

            @Override
            public void onFailure(@NonNull Call<registerDataModel> call, @NonNull Throwable t) {
                result.onResult(null);
            }
        });
    }

    /**
     * Reports a view of the item with this id. The reply is only logged and failures are ignored,
     * so callers get no confirmation.
     */
    public void updateLastSeenCount(String id){
        requests requestService = retrofit.create(requests.class);
        Call<UpdateSeenDataModel> call = requestService.update_last_seen(id);
        call.enqueue(new Callback<UpdateSeenDataModel>() {
            @Override
            public void onResponse(@NonNull Call<UpdateSeenDataModel> call, @NonNull Response<UpdateSeenDataModel> response) {
                Log.i(TAG, "onResponse_update_last_seen: "+response.body());

            }

            @Override
            public void onFailure(@NonNull Call<UpdateSeenDataModel> call, @NonNull Throwable t) {

            }
        });
    }

    public interface onDownloadMusicResult {
        void onResult(ResponseBody responseBody);
    }
    /**
     * Fetches the file at the given absolute address. The listener gets the raw streamed body on
     * success and null on a non-2xx status or a failure; the receiver must read the body and close
     * it.
     */
    public void downloadMusic(String music_url,onDownloadMusicResult result){
        requests requestService = retrofit.create(requests.class);
        Call<ResponseBody> call = requestService.downloadMusic(music_url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    result.onResult(response.body());
                } else
                    result.onResult(null);

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                result.onResult(null);
            }
        });
    }


}
