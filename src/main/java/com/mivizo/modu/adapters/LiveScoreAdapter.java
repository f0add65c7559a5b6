/*
 * Adapts a list of LiveScore items to RecyclerView rows, each showing both team names and goals,
 * the league name, the elapsed minutes and both team logos. The adapter keeps the caller's list by
 * reference and never changes it. When the owner edits that list, the RecyclerView shows the
 * change only after it is notified. Logos are loaded through Glide using the inflater's context.
 */
package com.mivizo.modu.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivizo.modu.R;
import com.mivizo.modu.models.LiveScore;

import java.util.List;

public class LiveScoreAdapter extends RecyclerView.Adapter<LiveScoreAdapter.ViewHolder> {

    private List<LiveScore> liveScoreList;
    private LayoutInflater mInflater;

    private Activity activity;

    // data is passed into the constructor
    public LiveScoreAdapter(Context context, List<LiveScore> liveScoreList, Activity activity) {
        this.mInflater = LayoutInflater.from(context);
        this.liveScoreList = liveScoreList;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets the parent's
        // layout params while RecyclerView does the attaching.
        View view = mInflater.inflate(R.layout.live_score_rv_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview and imageview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LiveScore liveScore = liveScoreList.get(position);

        holder.home_team_tv.setText(liveScore.getHomeTeamName());
        holder.away_team_tv.setText(liveScore.getAwayTeamName());
        holder.home_team_goal_tv.setText(liveScore.getHomeTeamScore());
        holder.away_team_goal_tv.setText(liveScore.getAwayTeamScore());
        holder.league_tv.setText(liveScore.getLeagueName());
        // The min_abb string is appended directly after the elapsed value with no space between,
        // e.g. "45" followed by that string.
        holder.elapsed_time_tv.setText(liveScore.getElapsedTime() + mInflater.getContext().getResources().getString(R.string.min_abb));

        // The soccer placeholder shows while each logo loads. Because Glide puts the placeholder
        // into the view first, a recycled row does not keep showing the previous match's logo.
        Glide.with(mInflater.getContext())
                .load(liveScore.getHomeTeamLogo())
                .centerCrop()
                .placeholder(R.drawable.baseline_sports_soccer_24)
                .into(holder.hometeam_img);

        Glide.with(mInflater.getContext())
                .load(liveScore.getAwayTeamLogo())
                .centerCrop()
                .placeholder(R.drawable.baseline_sports_soccer_24)
                .into(holder.awayteam_img);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return liveScoreList.size();
    }

    /**
     * Returns the item at an adapter position; a position outside the list throws from List.get.
     */
    public LiveScore getItem(int id) {
        return liveScoreList.get(id);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView home_team_tv;
        TextView away_team_tv;
        ImageView hometeam_img;
        TextView home_team_goal_tv;
        TextView away_team_goal_tv;
        ImageView awayteam_img;
        TextView league_tv;
        TextView elapsed_time_tv;


        /**
         * Each view is looked up once per holder, so binding a recycled row never repeats
         * findViewById.
         */
        ViewHolder(View itemView) {
            super(itemView);
            home_team_tv = (TextView) itemView.findViewById(R.id.home_team_text);
            away_team_tv = (TextView) itemView.findViewById(R.id.away_team_text);
            hometeam_img = (ImageView) itemView.findViewById(R.id.home_team_img);
            home_team_goal_tv = (TextView) itemView.findViewById(R.id.home_team_goal_text);
            away_team_goal_tv = (TextView) itemView.findViewById(R.id.away_team_goal_text);
            awayteam_img = (ImageView) itemView.findViewById(R.id.away_team_img);
            league_tv = (TextView) itemView.findViewById(R.id.league_text);
            elapsed_time_tv = (TextView) itemView.findViewById(R.id.elapsed_time_text);
        }

    }

}
