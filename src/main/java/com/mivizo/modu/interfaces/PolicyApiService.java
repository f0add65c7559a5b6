/*
 * Fetches one PolicyResponse object from policies-json.php, chosen by the setting_title query
 * parameter.
 */
package com.mivizo.modu.interfaces;

import com.mivizo.modu.models.PolicyResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PolicyApiService {
    @GET("policies-json.php")
    Call<PolicyResponse> getPolicy(@Query("setting_title") String settingTitle);
}
