/*
 * Loads the free coupons once each time its view is created. A shimmer placeholder runs while a
 * Retrofit request for the "free" type is pending; on success the UI thread either shows the empty
 * text or builds the adapter. Rows send taps back to this fragment, which serializes the chosen
 * coupon's single tips to JSON and replaces R.id.frame in the tab host's manager with a
 * MultipleTipsDetail. The list is not reloaded unless the view is created again.
 */
package com.mivizo.modu.fragments.tips.multiple;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.mivizo.modu.R;
import com.mivizo.modu.Utils;
import com.mivizo.modu.activities.MainActivity;
import com.mivizo.modu.adapters.MultipleTipAdapter;
import com.mivizo.modu.interfaces.MultipleTipsApiService;
import com.mivizo.modu.models.MultipleTip;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registers itself as the adapter's row click listener, so taps come back to loadKuponDetail.
 */
public class FreeMultipleTips extends Fragment implements MultipleTipAdapter.MultipleTipClickListener {

    View view;
    MultipleTipAdapter multipleTipAdapter;
    /**
     * Null until a successful response arrives; loadKuponDetail reads it only through rows, and
     * rows exist only after updateUI has run.
     */
    List<MultipleTip> multipleTipsList;
    ShimmerFrameLayout shimmerFrameLayout1;
    RecyclerView tipsRV;
    TextView noTipsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.free_multiple_tips_fragment, container, false);
        changeStatusBarColor();

        shimmerFrameLayout1 = (ShimmerFrameLayout) view.findViewById(R.id.shimmerLayout1);
        shimmerFrameLayout1.startShimmer();

        noTipsText = (TextView) view.findViewById(R.id.noTipsText);
        // Hidden at first, so only the shimmer shows while the request is pending.
        noTipsText.setVisibility(View.GONE);

        tipsRV = (RecyclerView) view.findViewById(R.id.tipsRV);
        tipsRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tipsRV.setVisibility(View.GONE);

        // A new client is built each time the view is created and is used only for this one
        // request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.APP_API_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MultipleTipsApiService multipleTipsApiService = retrofit.create(MultipleTipsApiService.class);
        // Non-success responses and failures stop the shimmer and show a toast; the list stays
        // hidden.
        multipleTipsApiService.getFreeMultipleTips("free").enqueue(new Callback<List<MultipleTip>>() {
            @Override
            public void onResponse(Call<List<MultipleTip>> call, Response<List<MultipleTip>> response) {
                if(!response.isSuccessful()){
                    Log.d("multipleTips", String.valueOf(response.errorBody()));
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Stored in the field before the runnable is posted, so the runnable and later row
                // taps read the same list.
                multipleTipsList = response.body();
                if(getActivity() != null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both branches stop the shimmer, but only a non-empty list builds the
                            // adapter, so for an empty result tipsRV stays GONE and only the empty
                            // text shows.
                            if(multipleTipsList.size() == 0){
                                noTipsText.setVisibility(View.VISIBLE);
                                shimmerFrameLayout1.stopShimmer();
                                shimmerFrameLayout1.setVisibility(View.GONE);
                            }else {
                                noTipsText.setVisibility(View.GONE);
                                shimmerFrameLayout1.stopShimmer();
                                shimmerFrameLayout1.setVisibility(View.GONE);
                                updateUI();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<List<MultipleTip>> call, Throwable t) {
                Log.d("multipleTips", String.valueOf(t.getLocalizedMessage()));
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
     * Creates the adapter over the field's list and sets this fragment as its click listener
     * before the RecyclerView is shown.
     */
    private void updateUI(){
        multipleTipAdapter = new MultipleTipAdapter(getContext(), multipleTipsList, "freeMultipleTips");
        tipsRV.setAdapter(multipleTipAdapter);
        multipleTipAdapter.setClickListener(this);
        multipleTipAdapter.notifyDataSetChanged();
        tipsRV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMultipleTipsClick(View view, int position) {
        loadKuponDetail(position);
    }

    /**
     * Builds the same argument keys that MultipleTipsDetail reads. The insert date must contain a
     * space: the piece before it becomes the start date and the piece after it the start time. The
     * parent must be the MultipleTipsFragment and the activity must be a MainActivity for the two
     * casts to succeed.
     */
    private void loadKuponDetail(int position) {
        String multipleTipDetailObject = new Gson().toJson(multipleTipsList.get(position).getSingleTips());

        MultipleTipsFragment targetFragment = (MultipleTipsFragment) getParentFragment();

        MultipleTipsDetail multipleTipsDetail =  new MultipleTipsDetail();

        FragmentTransaction ft = targetFragment.getParentFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("kuponStartDate", multipleTipsList.get(position).getInsertDate().split(" ")[0]);
        bundle.putString("kuponStartTime", multipleTipsList.get(position).getInsertDate().split(" ")[1]);
        bundle.putString("kuponTitle", multipleTipsList.get(position).getTitle());
        bundle.putString("kuponMacSayisi", String.valueOf(multipleTipsList.get(position).getSingleTips().size()));
        bundle.putString("kuponToplamOran", multipleTipsList.get(position).getTotalOdd());
        bundle.putString("kuponResult", multipleTipsList.get(position).getResult());
        bundle.putString("tahminlerList", multipleTipDetailObject);

        Log.d("tahminlerList", multipleTipDetailObject);

        multipleTipsDetail.setArguments(bundle);
        ft.replace(R.id.frame, multipleTipsDetail);
        ft.commit();
        getActivity().setTitle("Kupon Detay");
        ((MainActivity)getActivity()).dataPass(multipleTipsList.get(position).getTitle());
    }

    /**
     * On API 21 and above, the system-bar flag lets the colour set next take effect; getActivity
     * must be non-null, which holds when called from onCreateView.
     */
    private void changeStatusBarColor(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.betvol_statusbar_bg));
        }
    }
}
