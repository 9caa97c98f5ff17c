package com.ralrorex.ralrorexThumb2Thief.network;

import com.ralrorex.ralrorexThumb2Thief.Interface.APIService;

/** APIService on the app's one Retrofit client (api.ApiClient). */
public final class ApiClient {

    public static APIService getApiService() {
        return com.ralrorex.ralrorexThumb2Thief.api.ApiClient.getRetrofit().create(APIService.class);
    }

    private ApiClient() {
    }
}
