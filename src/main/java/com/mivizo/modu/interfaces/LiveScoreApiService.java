package com.mivizo.modu.interfaces;

import com.mivizo.modu.models.LiveScore;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The absolute URL overrides the Retrofit base URL, and the call takes no parameters.
 */
public interface LiveScoreApiService {
    @GET("https://app.tipsbackend.example/api/canli-sonuclar-json.php")
    Call<List<LiveScore>> getLiveScores();
}
