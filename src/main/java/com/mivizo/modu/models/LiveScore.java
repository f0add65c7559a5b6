/*
 * Gson model for one live match row. All eight values, scores included, are strings filled from
 * the annotated JSON keys, so a missing key yields null and no number parsing happens here.
 */
package com.mivizo.modu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveScore {
    @SerializedName("home_team_name")
    @Expose
    private String homeTeamName;

    @SerializedName("away_team_name")
    @Expose
    private String awayTeamName;

    /**
     * Scores are kept as text, e.g. "2" and "2" for a draw. Arithmetic on them needs an explicit
     * Integer.parseInt, which throws on an empty or null value.
     */
    @SerializedName("home_team_score")
    @Expose
    private String homeTeamScore;

    @SerializedName("away_team_score")
    @Expose
    private String awayTeamScore;

    @SerializedName("league_name")
    @Expose
    private String leagueName;

    @SerializedName("elapsed_time")
    @Expose
    private String elapsedTime;

    @SerializedName("home_team_logo")
    @Expose
    private String homeTeamLogo;

    @SerializedName("away_team_logo")
    @Expose
    private String awayTeamLogo;

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }
}
