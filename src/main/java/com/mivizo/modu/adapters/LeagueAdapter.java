package com.mivizo.modu.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivizo.modu.R;
import com.mivizo.modu.activities.MainActivity;
import com.mivizo.modu.fragments.LeagueDetailFragment;
import com.mivizo.modu.models.League;

import java.util.List;

/**
 * Shows one row per league. Tapping a row swaps LeagueDetailFragment into the host's frame and
 * retitles the host.
 */
public class LeagueAdapter extends RecyclerView.Adapter<LeagueAdapter.ViewHolder> {

    private List<League> leagueList;
    private LayoutInflater mInflater;

    /**
     * The click handler casts this to MainActivity, so any other activity fails with
     * ClassCastException on the first tap.
     */
    private Activity activity;

    // data is passed into the constructor
    public LeagueAdapter(Context context, List<League> leagueList, Activity activity) {
        this.mInflater = LayoutInflater.from(context);
        // The list is held by reference, not copied; the caller must notify the adapter after
        // changing it.
        this.leagueList = leagueList;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.league_rv_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview and imageview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener captures the league bound to this position.
        final League league = leagueList.get(position);

        holder.leagueName.setText(league.getLigAd());
        holder.leagueCountry.setText(league.getUlke());

        Glide.with(mInflater.getContext())
                .load(league.getLigLogo())
                .centerCrop()
                .into(holder.leagueLogo);

        // A fresh listener is set on every bind, so a recycled row opens its current league and
        // not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Creating the instance of new fragment LeagueDetailFragment
                LeagueDetailFragment leagueDetailFragment = new LeagueDetailFragment();
                //Creating a bundle object to store the selected league's data
                Bundle b = new Bundle();

                //Storing the selected league's id, name and country in the bundle object
                b.putString("leagueId", league.getLigId());
                // The fragment receives these values under these keys; renaming a key here
                // requires the same rename where the arguments are read.
                b.putString("leagueName", league.getLigAd());
                b.putString("leagueCountry", league.getUlke());
                //Setting the bundle to the leagueDetailFragment object

                leagueDetailFragment.setArguments(b);
                // The replace is added to the back stack, so Back brings the league list back.
                FragmentTransaction ft = ((MainActivity) activity).getSupportFragmentManager().beginTransaction();
                //Replacing the content of the frame with leagueDetailFragment
                ft.replace(R.id.frame, leagueDetailFragment);
                //Adding this transaction to backStack
                ft.addToBackStack(null);
                //Committing the change
                ft.commit();

                // Title and passed text are country then league with one space, e.g. "Italy" and
                // "Serie A" give "Italy Serie A".
                activity.setTitle(league.getUlke() + " " + league.getLigAd());
                //pass the league country and name to the main activity
                ((MainActivity)activity).dataPass(league.getUlke() + " " + league.getLigAd());
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return leagueList.size();
    }

    /**
     * Valid ids are 0 to size-1; others throw IndexOutOfBoundsException.
     */
    public League getItem(int id) {
        return leagueList.get(id);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView leagueLogo;
        TextView leagueName;
        TextView leagueCountry;


        ViewHolder(View itemView) {
            super(itemView);
            leagueLogo = (ImageView) itemView.findViewById(R.id.leagueLogo);
            leagueName = (TextView) itemView.findViewById(R.id.leagueName);
            leagueCountry = (TextView) itemView.findViewById(R.id.leagueCountry);
        }

    }

}
