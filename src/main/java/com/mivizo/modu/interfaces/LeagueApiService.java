/*
 * Declares Retrofit GETs to leagues-json.php, fetching all League entries or only those filtered
 * by the selected query parameter.
 */
package com.mivizo.modu.interfaces;

import com.mivizo.modu.models.League;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LeagueApiService {
    @GET("leagues-json.php")
    Call<List<League>> getLeagues();

    @GET("leagues-json.php")
    Call<List<League>> getSelectedLeagues(@Query("selected") String selected);
}
