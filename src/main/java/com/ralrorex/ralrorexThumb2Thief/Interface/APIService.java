/*
 * Retrofit interface in which each method posts form-encoded fields to the relative path in its
 * POST annotation and returns a Call for the caller to run. The breach check sends a single email
 * field. Saving sends the six record fields under the same names PasswordEntry serializes, plus
 * user_id.
 */
package com.ralrorex.ralrorexThumb2Thief.Interface;

import com.ralrorex.ralrorexThumb2Thief.SecurePassword.model.StatusResponse;
import com.ralrorex.ralrorexThumb2Thief.model.BreachCheckResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Server calls made through network.ApiClient: the breach check and saving a password record. */
public interface APIService {

    @FormUrlEncoded
    @POST("breachCheck")
    Call<BreachCheckResponse> getBreached_StolenData(@Field("email") String email);

    @FormUrlEncoded
    @POST("savePasswordData")
    Call<StatusResponse> getSaveData(@Field("date") String date, @Field("title") String title,
                                     @Field("user_name") String userName, @Field("password") String password,
                                     @Field("website_link") String websiteLink, @Field("comment") String comment,
                                     @Field("user_id") String userId);
}
