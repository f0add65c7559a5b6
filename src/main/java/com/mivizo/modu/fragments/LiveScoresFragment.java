/*
 * Shows a vertical list of live scores fetched from the server. onCreateView inflates the layout,
 * starts a shimmer placeholder with the list hidden, and queues one asynchronous Retrofit call.
 * The callback then either swaps the placeholder for a list backed by LiveScoreAdapter or, on any
 * HTTP or network failure, hides the placeholder and shows a short error toast. The callback reads
 * the view fields assigned in onCreateView, so they must be set before the call is enqueued.
 */
package com.mivizo.modu.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mivizo.modu.R;
import com.mivizo.modu.Utils;
import com.mivizo.modu.adapters.LiveScoreAdapter;
import com.mivizo.modu.interfaces.LiveScoreApiService;
import com.mivizo.modu.models.LiveScore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LiveScoresFragment extends Fragment {
    RecyclerView liveScoresRV;
    View view;
    LiveScoreAdapter liveScoreAdapter;
    ShimmerFrameLayout shimmerFrameLayout1;

    public LiveScoresFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.live_scores_fragment, container, false);
        shimmerFrameLayout1 = view.findViewById(R.id.shimmerLayout1);
        shimmerFrameLayout1.startShimmer();
        liveScoresRV = view.findViewById(R.id.liveScoresRV);
        liveScoresRV.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        // Kept hidden until data arrives, so only the shimmer shows while loading; it becomes
        // visible only on a successful response.
        liveScoresRV.setVisibility(View.GONE);

        // A fresh Retrofit client is built on each view creation, rooted at Utils.APP_API_HOST,
        // with Gson turning the JSON body into the List<LiveScore> that the service method
        // declares.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.APP_API_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        LiveScoreApiService service = retrofit.create(LiveScoreApiService.class);
        Call<List<LiveScore>> call = service.getLiveScores();
        call.enqueue(new Callback<List<LiveScore>>() {
            @Override
            public void onResponse(Call<List<LiveScore>> call, Response<List<LiveScore>> response) {
                // Non-2xx replies are wrapped in HttpException and passed to onFailure, so they
                // reach the same shimmer-off and toast path as network errors.
                if (!response.isSuccessful()){
                    Log.d("tipsCall", String.valueOf(response.errorBody()));
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<LiveScore> liveScoreList = response.body();
                // Debug logging only: one line per entry with the home and away team names. The UI
                // does not depend on it.
                for(LiveScore liveScore : liveScoreList){
                    String content = "";
                    content+=liveScore.getHomeTeamName()+" "+liveScore.getAwayTeamName();
                    Log.d("tips", content);
                }
                // Skipped when the fragment is no longer attached, so a late reply does not touch
                // an activity that is gone.
                if(getActivity() != null){

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shimmerFrameLayout1.stopShimmer();
                            shimmerFrameLayout1.setVisibility(View.GONE);
                            // A new adapter replaces any earlier one on each reply, and the list
                            // is shown only after it is attached.
                            liveScoreAdapter = new LiveScoreAdapter(getContext(), liveScoreList, getActivity());
                            liveScoresRV.setAdapter(liveScoreAdapter);
                            liveScoreAdapter.notifyDataSetChanged();
                            liveScoresRV.setVisibility(View.VISIBLE);

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<List<LiveScore>> call, Throwable t) {
                Log.d("tipsCall", String.valueOf(t.getLocalizedMessage()));
                if (getActivity() != null) {
                    shimmerFrameLayout1.stopShimmer();
                    shimmerFrameLayout1.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Veriler yüklenirken hata oluştu. Lütfen tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                }
            }

        });
        return view;
    }
}
