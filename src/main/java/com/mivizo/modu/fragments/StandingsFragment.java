/*
 * Shows the standings table for one league. The league id passes through the constructor into the
 * fragment arguments and is read back in onCreateView. onCreateView hides the list and queues a
 * Retrofit request for that league, and a successful reply fills a StandingsAdapter and reveals
 * the list. Error replies and network failures are only logged, so the list then stays hidden and
 * the user sees nothing.
 */
package com.mivizo.modu.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivizo.modu.R;
import com.mivizo.modu.Utils;
import com.mivizo.modu.adapters.StandingsAdapter;
import com.mivizo.modu.interfaces.StandingsApiService;
import com.mivizo.modu.models.Standings;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StandingsFragment extends Fragment {
    RecyclerView standingsRV;
    TextView textView1;
    View view;
    StandingsAdapter standingsAdapter;
    private String leagueId;
    private String leagueName;
    private String leagueCountry;

    public StandingsFragment () {
        // Required empty public constructor
    }
    /**
     * Use this constructor to create the fragment, since it is the one that puts the league id
     * into the arguments that onCreateView requires.
     */
    public StandingsFragment(String leagueId, String leagueName, String leagueCountry) {
        this.leagueId = leagueId;
        this.leagueName = leagueName;
        this.leagueCountry = leagueCountry;
        // The league id goes in the arguments too: a fragment the system recreates gets its
        // arguments back, not its fields.
        Bundle args = new Bundle();
        args.putString("leagueId", leagueId);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.standings_fragment, container, false);
        // requireArguments throws IllegalStateException when no arguments were set. A fragment
        // made with the empty constructor and no setArguments call therefore fails here.
        leagueId = requireArguments().getString("leagueId");
        standingsRV = view.findViewById(R.id.standingsRV);


        standingsRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // This screen has no loading indicator; the list simply stays gone until data arrives.
        standingsRV.setVisibility(View.GONE);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.APP_API_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Log.d("StandingsFragment", leagueId);
        StandingsApiService service = retrofit.create(StandingsApiService.class);
        // The id read from the arguments is the only input to the request.
        Call<List<Standings>> call = service.getStandings(leagueId);
        call.enqueue(new Callback<List<Standings>>() {
            @Override
            public void onResponse(Call<List<Standings>> call, Response<List<Standings>> response) {
                // Unlike the live scores and news screens, a non-2xx status just returns here and
                // leaves the list hidden.
                if (!response.isSuccessful()){
                    Log.d("standings", String.valueOf(response.errorBody()));
                    return;
                }
                List<Standings> standingsList = response.body();
                // Debug logging of team name and league id for each row; the adapter gets the list
                // unchanged.
                for(Standings standings : standingsList){
                    String content = "";
                    content+=standings.getTeamName()+" "+standings.getLeagueID();
                    Log.d("standings", content);
                }
                // The UI update is dropped if the fragment was detached before the reply arrived.
                if(getActivity() != null){

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            standingsAdapter = new StandingsAdapter(getContext(), standingsList);
                            standingsRV.setAdapter(standingsAdapter);
                            standingsAdapter.notifyDataSetChanged();
                            standingsRV.setVisibility(View.VISIBLE);

                        }
                    });
                }
            }

            // Network or decoding failures are only logged.
            @Override
            public void onFailure(Call<List<Standings>> call, Throwable t) {
                Log.d("standings", String.valueOf(t.getLocalizedMessage()));
            }

        });
        return view;
    }
}
