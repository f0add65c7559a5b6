/*
 * Gson model for one match fixture, read back through getters only. Each field is a string taken
 * from the JSON key named in its annotation. There are no setters or constructor, so the values
 * come only from parsing, and a key missing from the JSON leaves its field null.
 */
package com.mivizo.modu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fixture {
    @SerializedName("home_team_name")
    @Expose
    private String homeTeamName;

    @SerializedName("away_team_name")
    @Expose
    private String awayTeamName;

    @SerializedName("league_name")
    @Expose
    private String leagueName;

    /**
     * Date and time arrive as separate strings and are kept exactly as received, so a time such as
     * "9:30" stays unpadded here.
     */
    @SerializedName("fixture_date")
    @Expose
    private String fixtureDate;

    @SerializedName("fixture_time")
    @Expose
    private String fixtureTime;

    @SerializedName("home_team_logo")
    @Expose
    private String homeTeamLogo;

    @SerializedName("away_team_logo")
    @Expose
    private String awayTeamLogo;

    @SerializedName("league_logo")
    @Expose
    private String leagueLogo;

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getFixtureDate() {
        return fixtureDate;
    }

    public String getFixtureTime() {
        return fixtureTime;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }
}
