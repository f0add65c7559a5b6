/*
 * Fetches Standings rows from standings-json.php, passing leagueId as the lig_id query parameter.
 */
package com.mivizo.modu.interfaces;

import com.mivizo.modu.models.Standings;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StandingsApiService {
    @GET("standings-json.php")
    Call<List<Standings>> getStandings(@Query("lig_id") String leagueId);
}
