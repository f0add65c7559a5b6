/*
 * Inflates the fixtures layout and keeps the league id, name and country given to its
 * three-argument constructor in private fields.
 */
package com.mivizo.modu.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mivizo.modu.R;

public class FixtureFragment extends Fragment {

    private String leagueId, leagueName, leagueCountry;


    View view;

    // Required empty public constructor
    public FixtureFragment() {
    }

    /**
     * LeagueDetailFragment's setupViewPager calls this with the values read from its own
     * arguments.
     */
    public FixtureFragment(String leagueId, String leagueName, String leagueCountry) {
        this.leagueId = leagueId;
        this.leagueName = leagueName;
        this.leagueCountry = leagueCountry;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fixtures_fragment, container, false);

        return view;
    }

}
