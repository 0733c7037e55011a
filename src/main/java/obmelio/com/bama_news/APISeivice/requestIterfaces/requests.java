/*
 * Declares the news backend endpoints used by ApiService: three GETs returning JSON lists, two
 * form-encoded POSTs that each send one field, and a streaming GET to any address. The paths are
 * relative and resolve against the Retrofit base URL. The trailing slashes on the POST paths are
 * part of the path that is requested.
 */
package obmelio.com.bama_news.APISeivice.requestIterfaces;

import obmelio.com.bama_news.APISeivice.OTPLineDataModel;
import obmelio.com.bama_news.APISeivice.registerDataModel;
import obmelio.com.bama_news.DataModels.HomeCategoriesDataModel;
import obmelio.com.bama_news.DataModels.SliderDataModel;
import obmelio.com.bama_news.DataModels.UpdateSeenDataModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface requests {

    @GET("categories")
    Call<List<HomeCategoriesDataModel>> getCatsAndItems();

    @GET("sliders")
    Call<List<SliderDataModel>> getSliders();

    @GET("OTP_line")
    Call<List<OTPLineDataModel>> getLines();


    @FormUrlEncoded
    @POST("register/")
    Call<registerDataModel> getToken(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("update_seen/")
    Call<UpdateSeenDataModel> update_last_seen(@Field("id") String id);

    @Streaming
    @GET
    Call<ResponseBody> downloadMusic(@Url String url);
}
