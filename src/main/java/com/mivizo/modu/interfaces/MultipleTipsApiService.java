/*
 * Declares Retrofit GETs to multiple-tips-json.php and multiple-tips-bydate-json.php, each
 * returning a list of MultipleTip. The free, special and completed methods build identical
 * requests; only the type argument passed by the caller tells them apart.
 */
package com.mivizo.modu.interfaces;

import com.mivizo.modu.models.MultipleTip;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MultipleTipsApiService {
    @GET("multiple-tips-json.php")
    Call<List<MultipleTip>> getFreeMultipleTips(@Query("type") String type);

    @GET("multiple-tips-json.php")
    Call<List<MultipleTip>> getSpecialMultipleTips(@Query("type") String type);

    @GET("multiple-tips-json.php")
    Call<List<MultipleTip>> getCompletedMultipleTips(@Query("type") String type);

    /**
     * Sends no type parameter at all.
     */
    @GET("multiple-tips-json.php")
    Call<List<MultipleTip>> getAllMultipleTips();

    @GET("multiple-tips-bydate-json.php")
    Call<List<MultipleTip>> getCompletedMultipleTipsByDate(@Query("date") String date);
}
