/*
 * Loads the league list from the API when the view is created and shows it in a three-column grid.
 * The Retrofit callback logs each league name, then builds a LeagueAdapter on the UI thread if the
 * fragment still has an activity, and makes the grid visible. A failed or unsuccessful call is
 * only logged and leaves the grid without an adapter.
 */
package com.mivizo.modu.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivizo.modu.R;
import com.mivizo.modu.Utils;
import com.mivizo.modu.adapters.LeagueAdapter;
import com.mivizo.modu.interfaces.LeagueApiService;
import com.mivizo.modu.models.League;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LeaguesFragment extends Fragment {

    View view;
    LeagueAdapter leagueAdapter;

    RecyclerView leaguesGridRV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.leagues_fragment, container, false);

        leaguesGridRV = view.findViewById(R.id.leaguesGridRV);
        // Three columns per row, so seven leagues fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        leaguesGridRV.setLayoutManager(gridLayoutManager);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.APP_API_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        LeagueApiService leagueApiService = retrofit.create(LeagueApiService.class);
        Call<List<League>> leaguesCall = leagueApiService.getLeagues();
        leaguesCall.enqueue(new Callback<List<League>>() {
            @Override
            public void onResponse(Call<List<League>> call, Response<List<League>> response) {
                // A non-success status is logged under the tipsCall tag and nothing is shown.
                if (!response.isSuccessful()) {
                    Log.d("tipsCall", String.valueOf(response.errorBody()));
                    return;
                }

                // Declared final so the Runnable below can capture it.
                final List<League> leagueList = response.body();

                // Each league name is logged before the grid is built.
                for (League league : leagueList) {
                    Log.d("tips", league.getLigAd());
                }


                // A response arriving after the fragment is detached is dropped, since
                // getContext() and getActivity() would then be null.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            leagueAdapter = new LeagueAdapter(getContext(), leagueList, getActivity());
                            leaguesGridRV.setAdapter(leagueAdapter);
                            leagueAdapter.notifyDataSetChanged();
                            leaguesGridRV.setVisibility(View.VISIBLE);
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<List<League>> call, Throwable t) {
                Log.d("tipsCall", String.valueOf(t.getLocalizedMessage()));
            }
        });

        return view;
    }
}
