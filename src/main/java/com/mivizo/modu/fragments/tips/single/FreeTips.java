/*
 * Loads the free tips once when the view is created and shows them in a vertical list behind a
 * shimmer placeholder. onCreateView builds a local Retrofit client, sends one asynchronous request
 * with the type "free" and returns the view at once. The callback later either shows the no-tips
 * text, binds a TipAdapter in "freeTips" mode, or hides the placeholder and shows an error toast.
 */
package com.mivizo.modu.fragments.tips.single;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mivizo.modu.R;
import com.mivizo.modu.Utils;
import com.mivizo.modu.adapters.TipAdapter;
import com.mivizo.modu.interfaces.TipsApiService;
import com.mivizo.modu.models.SingleTip;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FreeTips extends Fragment {

    View view;
    /**
     * Null until the first successful response, which assigns the body list directly.
     */
    List<SingleTip> tipList;
    TipAdapter tipAdapter;
    RecyclerView tipsRV;
    ShimmerFrameLayout shimmerFrameLayout1;
    TextView noTipsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.free_tips_fragment, container, false);
        changeStatusBarColor();

        shimmerFrameLayout1 = view.findViewById(R.id.shimmerLayout1);
        shimmerFrameLayout1.startShimmer();

        noTipsText = view.findViewById(R.id.noTipsText);
        // Hidden at first so it appears only once an empty response has been received.
        noTipsText.setVisibility(View.GONE);

        tipsRV = view.findViewById(R.id.tipsRV);
        tipsRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Stays hidden until a non-empty list has been bound to it.
        tipsRV.setVisibility(View.GONE);

        // Kept local because the request is made only once here and nothing reloads the list
        // later.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.APP_API_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        TipsApiService tipsApiService = retrofit.create(TipsApiService.class);
        Call<List<SingleTip>> call = tipsApiService.getFreeTips("free");

        call.enqueue(new Callback<List<SingleTip>>() {
            @Override
            public void onResponse(Call<List<SingleTip>> call, Response<List<SingleTip>> response) {
                // Unsuccessful HTTP codes are routed to onFailure as an HttpException so they
                // share its cleanup and toast.
                if (!response.isSuccessful()) {
                    Log.d("tipsCall", String.valueOf(response.errorBody()));
                    onFailure(call, new HttpException(response));
                    return;
                }

                tipList = response.body();

                // Skipped when the fragment is already detached, since the view calls below need
                // the activity and context.
                if (getActivity() != null) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Both branches stop and hide the placeholder; only a non-empty list
                            // gets an adapter, so on an empty response the list stays GONE and
                            // only the text is shown.
                            if (tipList.size() == 0) {
                                noTipsText.setVisibility(View.VISIBLE);
                                shimmerFrameLayout1.stopShimmer();
                                shimmerFrameLayout1.setVisibility(View.GONE);
                            } else {
                                noTipsText.setVisibility(View.GONE);

                                shimmerFrameLayout1.stopShimmer();
                                shimmerFrameLayout1.setVisibility(View.GONE);

                                tipAdapter = new TipAdapter(getContext(), tipList, getActivity(), "freeTips");
                                tipsRV.setAdapter(tipAdapter);
                                tipAdapter.notifyDataSetChanged();
                                tipsRV.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<List<SingleTip>> call, Throwable t) {
                Log.d("tipsCall", String.valueOf(t.getLocalizedMessage()));
                // Guarded like the success path; with a null activity there is no context for the
                // toast.
                if (getActivity() != null) {
                    shimmerFrameLayout1.stopShimmer();
                    shimmerFrameLayout1.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Veriler yüklenirken hata oluştu. Lütfen tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    /**
     * Applies the status bar color to the host window, only on Lollipop and later where that call
     * exists.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.betvol_statusbar_bg));
        }
    }

}
