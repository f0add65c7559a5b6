/*
 * Feeds a RecyclerView with one row per Standings entry, inflating standing_rv_row for each holder
 * and filling its texts and logo from the list item at the bound position. The list given to the
 * constructor is held as is, so getItemCount and getItem read whatever it holds at call time. Taps
 * on a row go through the holder's onClick to an optional ItemClickListener registered with
 * setClickListener, which receives the tapped row view and its adapter position.
 */
package com.mivizo.modu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivizo.modu.R;
import com.mivizo.modu.models.Standings;

import java.util.List;

public class StandingsAdapter extends RecyclerView.Adapter<StandingsAdapter.ViewHolder>{

    private LayoutInflater mInflater;
    /**
     * Assigned straight from the constructor argument, not copied, so edits the caller makes to
     * this list show up here once the adapter is notified.
     */
    private List<Standings> standingsArrayList;
    private ItemClickListener mClickListener;

    public StandingsAdapter(Context context, List<Standings> data) {
        this.mInflater = LayoutInflater.from(context);
        this.standingsArrayList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.standing_rv_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.teamName.setText(standingsArrayList.get(position).getTeamName());
        // Glide shows baseline_sports_24 while the logo loads, and a new request on the same
        // ImageView replaces the earlier one, so a recycled row does not end up with the previous
        // team's logo.
        Glide.with(mInflater.getContext()).load(standingsArrayList.get(position).getTeamLogo()).centerCrop().placeholder(R.drawable.baseline_sports_24).into(holder.teamLogo);
        holder.rank.setText(standingsArrayList.get(position).getRank());
        holder.points.setText(standingsArrayList.get(position).getPoints());
        holder.goalsDiff.setText(standingsArrayList.get(position).getGoalsDiff());
        holder.winMatches.setText(standingsArrayList.get(position).getWinMatches());
        holder.drawMatches.setText(standingsArrayList.get(position).getDrawMatches());
        holder.loseMatches.setText(standingsArrayList.get(position).getLoseMatches());
    }

    @Override
    public int getItemCount() {
        return standingsArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView rank;
        TextView points;
        TextView goalsDiff;
        TextView teamName;
        ImageView teamLogo;
        LinearLayout standingsRow;
        TextView winMatches;
        TextView drawMatches;
        TextView loseMatches;

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            standingsRow = itemView.findViewById(R.id.standingsRow);
            rank = itemView.findViewById(R.id.rank_tv);
            points = itemView.findViewById(R.id.points_tv);
            goalsDiff = itemView.findViewById(R.id.goals_diff_tv);
            teamName = itemView.findViewById(R.id.team_name_tv);
            teamLogo = itemView.findViewById(R.id.team_logo_img);
            winMatches = itemView.findViewById(R.id.win_matches_tv);
            drawMatches = itemView.findViewById(R.id.draw_matches_tv);
            loseMatches = itemView.findViewById(R.id.lose_matches_tv);
        }

        @Override
        public void onClick(View view) {
            // The view passed on is the whole row, because the listener was set on itemView;
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the item is being
            // removed, so the listener should check it before calling getItem.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Meant for the position handed to onItemClick; an index outside 0 to size minus one makes
     * List.get throw IndexOutOfBoundsException.
     */
    public Standings getItem(int id) {
        return standingsArrayList.get(id);
    }

    /**
     * Passing null turns tap callbacks off, since onClick checks for null first.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
