/*
 * Retrofit interface of server endpoints; each method returns an unexecuted Call whose JSON body
 * Gson turns into the named response class. Implementations come from getService, built on
 * ApiClient's shared Retrofit, so every relative path here resolves against AppConstants.BASE_URL.
 * The POST methods send each parameter as a form field named by its @Field.
 */
package com.ralrorex.ralrorexThumb2Thief.api;

import com.ralrorex.ralrorexThumb2Thief.SecurePassword.model.MessageResponse;
import com.ralrorex.ralrorexThumb2Thief.SecurePassword.model.PasswordListResponse;
import com.ralrorex.ralrorexThumb2Thief.WebSecurity.model.WebSiteResponse;
import com.ralrorex.ralrorexThumb2Thief.model.AmountResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** Server calls of the api package: the payment amount, web security and the password vault. */
public interface AmountApi {

    /**
     * Each call creates a new proxy, but all of them share ApiClient's single Retrofit instance.
     */
    static AmountApi getService() {
        return ApiClient.getService();
    }

    /**
     * A plain GET with no fields, so no form encoding is needed.
     */
    @GET("getAmount")
    Call<AmountResponse> getAmount();

    @FormUrlEncoded
    @POST("getWebsite")
    Call<WebSiteResponse> getWebSite(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("addWebsite")
    Call<WebSiteResponse> getAddWebURL(@Field("user_id") String userId, @Field("website_name") String websiteName);

    @FormUrlEncoded
    @POST("deleteWebsite")
    Call<WebSiteResponse> getDeleteWebsite(@Field("user_id") String userId, @Field("uw_id") String uwId);

    @FormUrlEncoded
    @POST("getPasswordData")
    Call<PasswordListResponse> getPasswordData(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("deletePasswordData")
    Call<MessageResponse> getDeleteDate(@Field("id") String id);

    /**
     * All eight parameters are Strings, so a swapped argument still compiles; callers must keep
     * the declared order.
     */
    @FormUrlEncoded
    @POST("updatePasswordData")
    Call<MessageResponse> getupdateData(@Field("date") String date, @Field("id") String id, @Field("user_id") String userId,
                                        @Field("title") String title, @Field("user_name") String userName,
                                        @Field("password") String password, @Field("website_link") String websiteLink,
                                        @Field("comment") String comment);

    @FormUrlEncoded
    @POST("setUserPassword")
    Call<MessageResponse> setUserPassword(@Field("user_id") String userId, @Field("password") String password);
}
