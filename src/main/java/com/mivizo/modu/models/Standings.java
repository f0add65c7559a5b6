/*
 * Gson model for one row of a league table, with every column kept as a string from its annotated
 * key.
 */
package com.mivizo.modu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Standings {
    /**
     * The JSON key lig_id, not league_id, fills leagueID, so this annotation must match what the
     * backend sends.
     */
    @SerializedName("lig_id")
    @Expose
    private String leagueID;

    /**
     * Rank is text such as "1". Sorting it as a string would put "10" before "2", so parse it
     * before ordering.
     */
    @SerializedName("rank")
    @Expose
    private String rank;

    @SerializedName("team_name")
    @Expose
    private String teamName;

    @SerializedName("team_logo")
    @Expose
    private String teamLogo;

    @SerializedName("points")
    @Expose
    private String points;

    @SerializedName("goals_diff")
    @Expose
    private String goalsDiff;

    @SerializedName("win_matches")
    @Expose
    private String winMatches;

    @SerializedName("draw_matches")
    @Expose
    private String drawMatches;

    @SerializedName("lose_matches")
    @Expose
    private String loseMatches;

    public String getLeagueID() {
        return leagueID;
    }

    public String getRank() {
        return rank;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getPoints() {
        return points;
    }

    public String getGoalsDiff() {
        return goalsDiff;
    }

    public String getWinMatches() {
        return winMatches;
    }

    public String getDrawMatches() {
        return drawMatches;
    }

    public String getLoseMatches() {
        return loseMatches;
    }
}
