/*
 * Declares Retrofit GETs to tips-json.php, each parsed into a list of SingleTip. The free, premium
 * and AI methods send the same request shape, so the caller's type value alone selects the set;
 * getAllTips sends no parameters.
 */
package com.mivizo.modu.interfaces;

import com.mivizo.modu.models.SingleTip;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TipsApiService {
    @GET("tips-json.php")
    Call<List<SingleTip>> getAllTips();

    @GET("tips-json.php")
    Call<List<SingleTip>> getFreeTips(@Query("type") String type);

    @GET("tips-json.php")
    Call<List<SingleTip>> getPremiumTips(@Query("type") String type);

    @GET("tips-json.php")
    Call<List<SingleTip>> getAITips(@Query("type") String type);

    /**
     * Adds a date query parameter alongside type.
     */
    @GET("tips-json.php")
    Call<List<SingleTip>> getCompletedTips(@Query("type") String type, @Query("date") String datetime);
}
