/*
 * Declares Retrofit endpoints; each method returns an unexecuted Call<ResponseBody> that callers
 * must enqueue or execute and parse themselves. Paths without a leading slash resolve under the
 * base URL's path, while paths with a leading slash replace it from the host root. The wallet,
 * exchange and award endpoints send a token in the chain-channel-header header along with a
 * prebuilt RequestBody.
 */
package com.dalvitor.app.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APi {
    /**
     * Shares its path with getPPlistDetails; the act query value together with the other query
     * parameters determines what is returned.
     */
    @GET("wxapp/wxapi.php")
    Call<ResponseBody> getPPlist(@Query("act") String act,@Query("pageIndex") int pageIndex,@Query("pageSize") int pageSize);

    @GET("/api/v1/getVideos")
    Call<ResponseBody> getPPt_Ru_Men_Jiao_Cheng(@Query("pid") String Document_id);

    @GET("wxapp/wxapi.php")
    Call<ResponseBody> getPPlistDetails(@Query("act") String act,
                                        @Query("id") String id);

    @POST("ps/api.php")
    Call<ResponseBody> getPS_List(@Body RequestBody body);

    @POST("/mm/hub/device/op")
    Call<ResponseBody> jww_defense(@Body RequestBody body);

    @POST("api/v2/wallet-wap/accStatusQuery")
    Call<ResponseBody> getAccStatusQuery(@Header("chain-channel-header") String token, @Body RequestBody body);

    @POST("api/v2/wallet-wap/bindEmail")
    Call<ResponseBody> bindEmail(@Header("chain-channel-header") String token, @Body RequestBody body);

    @POST("api/v2/wallet-wap/queryBalance")
    Call<ResponseBody> getQueryBalance(@Header("chain-channel-header") String token, @Body RequestBody body);

    @POST("api/v2/wallet/queryDevote")
    Call<ResponseBody> queryDevote(@Header("chain-channel-header") String token, @Body RequestBody body);

    @POST("api/v2/exchange-wap/devoteExchange")
    Call<ResponseBody> exchangeMessage(@Header("chain-channel-header") String token, @Body RequestBody body);

    @POST("api/v2/wallet-wap/getPassWordMessage")
    Call<ResponseBody> getPassWordMessage(@Header("chain-channel-header") String token, @Body RequestBody body);

    @POST("api/v2/wallet/hasSetPassword")
    Call<ResponseBody> hasSetPassword(@Header("chain-channel-header") String token, @Body RequestBody body);

    @POST("api/v2/wallet-wap/messageToSetPassword")
    Call<ResponseBody> messageToSetPassword(@Header("chain-channel-header") String token, @Body RequestBody body);

    @POST("api/v2/wallet-wap/sendEmailCode")
    Call<ResponseBody> sendEmailCode(@Header("chain-channel-header") String token, @Body RequestBody body);

    @POST("api/v2/award-wap/interQuery")
    Call<ResponseBody> getInterQuery(@Header("chain-channel-header") String token, @Body RequestBody body);

    /**
     * Sends its parameters as a request body.
     */
    @POST("/traffic-manager/sdk/queryAppTopon")
    Call<ResponseBody> getQueryAppTopon(
            @Body RequestBody body);

    /**
     * Overloads the same path but sends the parameters as query strings on a POST with no body.
     */
    @POST("/traffic-manager/sdk/queryAppTopon")
    Call<ResponseBody> getQueryAppTopon(
            @Query("partnerKey") String partnerKey,
            @Query("appId") String appId,
            @Query("adId") String adId);

    /**
     * "." resolves to the base URL itself.
     */
    @GET(".")
    Call<ResponseBody> getbok1();

    /**
     * The int is written into the path, so 5 becomes book/5.
     */
    @GET("book/{id}")
    Call<ResponseBody> getbok(@Path("id") int id);

    /**
     * Retrofit URL-encodes the string before placing it in the path segment.
     */
    @GET("Ln4y2dKx.mock/{ps}")
    Call<ResponseBody> getMock(@Path("ps") String content);
}
