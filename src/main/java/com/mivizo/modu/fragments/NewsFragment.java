/*
 * Shows a vertical list of news items fetched from the server, with a shimmer placeholder while
 * loading. onCreateView inflates the layout, hides the list and queues one Retrofit call. A
 * successful reply builds a NewsAdapter over the decoded list and reveals it. A non-2xx status or
 * a network error stops the shimmer and shows a short error toast. The callback reads the view
 * fields assigned earlier in onCreateView.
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
import com.mivizo.modu.adapters.NewsAdapter;
import com.mivizo.modu.interfaces.NewsApiService;
import com.mivizo.modu.models.News;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewsFragment extends Fragment {
    RecyclerView newsRV;
    View view;
    NewsAdapter newsAdapter;
    ShimmerFrameLayout shimmerFrameLayout1;

    public NewsFragment() {
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.news_fragment, container, false);
        shimmerFrameLayout1 = view.findViewById(R.id.shimmerLayout1);
        shimmerFrameLayout1.startShimmer();
        newsRV = view.findViewById(R.id.newsRV);
        newsRV.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        // Hidden until the adapter is set, so the placeholder is the only thing visible during the
        // request.
        newsRV.setVisibility(View.GONE);

        // Gson decodes the JSON array into List<News>, following the return type of
        // NewsApiService.getNews.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.APP_API_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        NewsApiService service = retrofit.create(NewsApiService.class);
        Call<List<News>> call = service.getNews();
        call.enqueue(new Callback<List<News>>() {
            @Override
            public void onResponse(Call<List<News>> call, Response<List<News>> response) {
                // An unsuccessful status is turned into an HttpException and handed to onFailure,
                // so both kinds of error share one cleanup path.
                if (!response.isSuccessful()){
                    Log.d("tipsCall", String.valueOf(response.errorBody()));
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<News> newsList = response.body();
                // Logs the title and description of each item for debugging; nothing else reads
                // these strings.
                for(News news : newsList){
                    String content = "";
                    content+=news.getTitle()+" "+news.getDescription();
                    Log.d("tips", content);
                }
                // A null activity means the fragment was detached before the reply came back, and
                // the update is then dropped.
                if(getActivity() != null){

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shimmerFrameLayout1.stopShimmer();
                            shimmerFrameLayout1.setVisibility(View.GONE);
                            // A new adapter replaces any earlier one each time a reply arrives,
                            // and the list becomes visible only after it is attached.
                            newsAdapter = new NewsAdapter(getContext(), newsList, getActivity());
                            newsRV.setAdapter(newsAdapter);
                            newsAdapter.notifyDataSetChanged();
                            newsRV.setVisibility(View.VISIBLE);

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<List<News>> call, Throwable t) {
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
