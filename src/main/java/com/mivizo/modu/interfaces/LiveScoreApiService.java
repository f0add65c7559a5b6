/*
 * Declares one Retrofit GET to canli-sonuclar-json.php whose JSON array is parsed into LiveScore
 * objects.
 */
package com.mivizo.modu.interfaces;

import com.mivizo.modu.models.LiveScore;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The call takes no parameters.
 */
public interface LiveScoreApiService {
    @GET("canli-sonuclar-json.php")
    Call<List<LiveScore>> getLiveScores();
}
