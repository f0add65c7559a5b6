/*
 * Builds the home screen: an auto-cycling image slider, horizontal rows of single and multiple
 * tips, and cards that swap the frame container to other sections. onCreateView creates one
 * Retrofit client in the retrofit field and starts the loads: single tips, multiple tips, slider
 * slides and a background fetch of user info. Each tip loader first asks for free tips. When that
 * list comes back empty, it asks for completed tips and changes the row title to match. Callbacks
 * check getActivity() before touching views. multipleTipsList holds the multiple-tip list shown
 * last, so a row click can find the tapped item by position.
 */
package com.mivizo.modu.fragments;

import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivizo.modu.PostClass;
import com.mivizo.modu.R;
import com.mivizo.modu.Utils;
import com.mivizo.modu.activities.MainActivity;
import com.mivizo.modu.adapters.MultipleTipAdapter;
import com.mivizo.modu.adapters.SliderAdapter;
import com.mivizo.modu.adapters.TipAdapter;
import com.mivizo.modu.fragments.tips.multiple.MultipleTipsDetail;
import com.mivizo.modu.fragments.tips.multiple.MultipleTipsFragment;
import com.mivizo.modu.fragments.tips.single.TipsFragment;
import com.mivizo.modu.interfaces.MultipleTipsApiService;
import com.mivizo.modu.interfaces.SliderApiService;
import com.mivizo.modu.interfaces.TipsApiService;
import com.mivizo.modu.models.MultipleTip;
import com.mivizo.modu.models.SingleTip;
import com.mivizo.modu.models.SliderItem;
import com.mivizo.modu.models.Slides;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the click listener for the three section cards and the two see-all links through
 * onClick, and for multiple-tip rows through onMultipleTipsClick.
 */
public class ExploreFragment extends Fragment implements View.OnClickListener, MultipleTipAdapter.MultipleTipClickListener {

    CardView liveScoresCard, standingsCard, newsCard, sliderCardView;
    RecyclerView multipleTipsRV, singleTipsRV;

    MultipleTipAdapter multipleTipAdapter;
    TipAdapter tipAdapter;
    TextView seeAllST, seeAllMT, singleTipsTitle, multipleTipsTitle;
    /**
     * Replaced by whichever multiple-tip response arrived last, free or completed; loadKuponDetail
     * indexes it with the adapter position, so it must be the same list the adapter was built
     * from.
     */
    List<MultipleTip> multipleTipsList;
    List<SingleTip> tipList;
    SliderAdapter sliderAdapter;
    /**
     * Built in onCreateView; every loader calls retrofit.create on it, so it must be assigned
     * before any of them runs.
     */
    Retrofit retrofit;
    View view;

    PostClass post = new PostClass();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.explore_fragment, container, false);

        changeStatusBarColor();

        liveScoresCard = view.findViewById(R.id.liveScoresCard);
        standingsCard = view.findViewById(R.id.standingsCard);
        newsCard = view.findViewById(R.id.newsCard);

        singleTipsRV = view.findViewById(R.id.singleTipsRV);
        // Both tip rows scroll sideways and start hidden; the update methods make a row visible
        // only once it has an adapter with data.
        singleTipsRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        singleTipsRV.setVisibility(View.GONE);

        multipleTipsRV = view.findViewById(R.id.multipleTipsRV);
        multipleTipsRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        multipleTipsRV.setVisibility(View.GONE);

        liveScoresCard.setOnClickListener(this);
        standingsCard.setOnClickListener(this);
        newsCard.setOnClickListener(this);

        seeAllST = view.findViewById(R.id.seeAllST);
        seeAllMT = view.findViewById(R.id.seeAllMT);

        seeAllST.setOnClickListener(this);
        seeAllMT.setOnClickListener(this);

        singleTipsTitle = view.findViewById(R.id.singleTipsTitle);
        multipleTipsTitle = view.findViewById(R.id.multipleTipsTitle);

        sliderCardView = view.findViewById(R.id.slider);

        SliderView sliderView = view.findViewById(R.id.imageSlider);

        sliderAdapter = new SliderAdapter(getContext());

        sliderView.setSliderAdapter(sliderAdapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);

        // Auto-cycling runs forward to the last slide, then backward to the first, instead of
        // wrapping around.
        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);

        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);

        sliderView.setScrollTimeInSec(4); //set scroll delay in seconds

        // Cycling starts while the adapter is still empty; slides appear once the slider call
        // below adds them.
        sliderView.startAutoCycle();

        // Must come before showSingleTips and showMultipleTips, which call retrofit.create on this
        // field.
        retrofit = new Retrofit.Builder()
                .baseUrl(Utils.APP_API_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Both requests are queued at once, so their responses can arrive in either order; each
        // one fills only its own row and title.
        showSingleTips();
        showMultipleTips();

        SliderApiService sliderApiService = retrofit.create(SliderApiService.class);
        Call<List<Slides>> sliderCall = sliderApiService.getSlides();

        sliderCall.enqueue(new Callback<List<Slides>>() {
            @Override
            public void onResponse(Call<List<Slides>> call, Response<List<Slides>> response) {
                // An unsuccessful response is only logged and the slider keeps no items.
                if (!response.isSuccessful()) {
                    Log.d("sliderCall0", String.valueOf(response.errorBody()));
                    return;
                }

                List<Slides> sliders = response.body();

                // Only the items of the first Slides entry are shown; any later entries in the
                // response are ignored.
                List<SliderItem> sliderItemList = sliders.get(0).getSliderItems();

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // Items are appended one by one and the adapter is notified once after
                            // the whole batch.
                            for (SliderItem sliderItem: sliderItemList) {
                                sliderAdapter.addItem(sliderItem);
                            }

                            sliderAdapter.notifyDataSetChanged();
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<List<Slides>> call, Throwable t) {
                Log.d("sliderCall1", String.valueOf(t.getLocalizedMessage()));
            }
        });

        // The stored email is percent-encoded before it is appended, so for example "a+b@x"
        // becomes "a%2Bb%40x" and cannot break the query.
        String url = Utils.APP_API_RETRIEVE_USER + Uri.encode(Utils.getString("userEmail", getContext()));
        fetchUserInfo fetchUserInfo = new fetchUserInfo();
        fetchUserInfo.execute(url);

        return view;
    }

    /**
     * Performs the user lookup off the main thread: doInBackground returns the raw response text,
     * and onPostExecute parses it and saves the user type.
     */
    public class fetchUserInfo extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            String res = null;
            try {
                // An IOException is printed and leaves res null, which onPostExecute treats as a
                // failed request.
                res = post.run(strings[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return res;

        }

        @Override
        protected void onProgressUpdate(final Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);

            // Skips the write when the fragment is no longer attached to an activity, or when the
            // request failed.
            if (getActivity() != null && result != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            JSONObject jObj = new JSONObject(result);
                            // The user_type string from the response is saved under the userType
                            // key; a missing key throws JSONException and skips the save.
                            if (jObj.getString("user_type").equals("normal")) {
                                Utils.setString("userType", "normal", getContext());
                            } else {
                                Utils.setString("userType", jObj.getString("user_type"), getContext());
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing user_type key leaves the stored value.
                            e.printStackTrace();
                        }

                    }
                });
            }

        }
    }

    /**
     * Free-first loader for the multiple-tip row. A non-empty free list is shown under the free
     * title; an empty one triggers callCompletedMultipleTips instead.
     */
    private void showMultipleTips() {
        MultipleTipsApiService multipleTipsApiService = retrofit.create(MultipleTipsApiService.class);
        Call<List<MultipleTip>> multipleTipsCall = multipleTipsApiService.getFreeMultipleTips("free");
        multipleTipsCall.enqueue(new Callback<List<MultipleTip>>() {
            @Override
            public void onResponse(Call<List<MultipleTip>> call, Response<List<MultipleTip>> response) {
                if (!response.isSuccessful()) {
                    Log.d("tipsCall", String.valueOf(response.errorBody()));
                    return;
                }


                // Stored in the field, not a local, because later row clicks read items from it by
                // position.
                multipleTipsList = response.body();

                if (multipleTipsList.size() == 0) {
                    callCompletedMultipleTips();
                } else if (getActivity() != null) {
                    // Retrofit on Android delivers callbacks on the main thread by default, so the
                    // views are updated here without runOnUiThread.
                    updateMultipleTipsUI(multipleTipsList);

                    multipleTipsTitle.setText(getContext().getResources().getString(R.string.free_multiple_tips_explore));
                }

            }

            @Override
            public void onFailure(Call<List<MultipleTip>> call, Throwable t) {
                Log.d("tipsCall", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Fallback used when no free multiple tips exist. It overwrites multipleTipsList with the
     * completed list and relabels the row title to match.
     */
    private void callCompletedMultipleTips() {
        MultipleTipsApiService multipleTipsApiService = retrofit.create(MultipleTipsApiService.class);
        Call<List<MultipleTip>> multipleTipsCall = multipleTipsApiService.getCompletedMultipleTips("completed");
        multipleTipsCall.enqueue(new Callback<List<MultipleTip>>() {
            @Override
            public void onResponse(Call<List<MultipleTip>> call, Response<List<MultipleTip>> response) {
                if (!response.isSuccessful()) {
                    Log.d("tipsCall", String.valueOf(response.errorBody()));
                    return;
                }

                multipleTipsList = response.body();

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            updateMultipleTipsUI(multipleTipsList);

                            multipleTipsTitle.setText(getContext().getResources().getString(R.string.completed_multiple_tips_explore));
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<List<MultipleTip>> call, Throwable t) {
                Log.d("tipsCall", String.valueOf(t.getLocalizedMessage()));
            }
        });

    }

    /**
     * Builds a new adapter on every call rather than reusing the old one. Registering this
     * fragment as its click listener routes row taps to onMultipleTipsClick.
     */
    private void updateMultipleTipsUI(List<MultipleTip> multipleTipsList) {
        multipleTipAdapter = new MultipleTipAdapter(getContext(), multipleTipsList, "homePageMultipleTips");
        multipleTipAdapter.setClickListener(this);
        multipleTipsRV.setAdapter(multipleTipAdapter);
        multipleTipAdapter.notifyDataSetChanged();
        multipleTipsRV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMultipleTipsClick(View view, int position) {
        loadKuponDetail(position);
    }

    /**
     * Opens MultipleTipsDetail for the tapped tip. It packs the tip's fields into string
     * arguments, serializes its single tips to JSON with Gson, replaces the frame container and
     * updates the activity title and MainActivity.
     */
    private void loadKuponDetail(int position) {
        List<SingleTip> kuponTahminleri = multipleTipsList.get(position).getSingleTips();

        Gson gson = new Gson();
        String tahminler = gson.toJson(kuponTahminleri);

        MultipleTipsDetail multipleTipsDetail = new MultipleTipsDetail();

        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // insertDate is split on spaces: element 0 goes to kuponStartDate and element 1 to
        // kuponStartTime, so "A B" yields "A" and "B". A value with no space makes index 1 throw.
        bundle.putString("kuponStartDate", multipleTipsList.get(position).getInsertDate().split(" ")[0]);
        bundle.putString("kuponStartTime", multipleTipsList.get(position).getInsertDate().split(" ")[1]);
        bundle.putString("kuponTitle", multipleTipsList.get(position).getTitle());
        // The match count is the size of the tip's single-tip list, passed as text, so three tips
        // become "3".
        bundle.putString("kuponMacSayisi", String.valueOf(multipleTipsList.get(position).getSingleTips().size()));
        bundle.putString("kuponToplamOran", multipleTipsList.get(position).getTotalOdd());
        bundle.putString("kuponResult", multipleTipsList.get(position).getResult());
        bundle.putString("tahminlerList", tahminler);
        Log.d("tahminlerList", tahminler);
        multipleTipsDetail.setArguments(bundle);
        transaction.replace(R.id.frame, multipleTipsDetail);
        transaction.commit();
        // These calls need the fragment to be attached; the cast also requires the host activity
        // to be MainActivity.
        getActivity().setTitle("Kupon Detay");
        ((MainActivity) getActivity()).dataPass(multipleTipsList.get(position).getTitle());
    }

    /**
     * Free-first loader for the single-tip row. A non-empty free list is shown under the free
     * title; an empty one falls back to callCompletedSingleTips.
     */
    private void showSingleTips() {
        TipsApiService tipsApiService = retrofit.create(TipsApiService.class);
        Call<List<SingleTip>> freeTipsCall = tipsApiService.getFreeTips("free");
        freeTipsCall.enqueue(new Callback<List<SingleTip>>() {
            @Override
            public void onResponse(Call<List<SingleTip>> call, Response<List<SingleTip>> response) {
                if (!response.isSuccessful()) {
                    Log.d("tipsCall", String.valueOf(response.errorBody()));
                    return;
                }

                // Kept in the field; if it is empty, the completed fallback does not overwrite it.
                tipList = response.body();

                if (tipList.size() == 0) {
                    callCompletedSingleTips();
                } else if (getActivity() != null) {
                    updateSingleTipsUI(tipList);

                    singleTipsTitle.setText(getContext().getResources().getString(R.string.free_single_tips_explore));
                }


            }

            @Override
            public void onFailure(Call<List<SingleTip>> call, Throwable t) {
                Log.d("tipsCall", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }


    /**
     * Requests completed single tips with the shown arguments and shows them under the completed
     * title.
     */
    private void callCompletedSingleTips() {
        TipsApiService tipsApiService = retrofit.create(TipsApiService.class);
        Call<List<SingleTip>> completedFreeCall = tipsApiService.getCompletedTips("completed", "");
        completedFreeCall.enqueue(new Callback<List<SingleTip>>() {
            @Override
            public void onResponse(Call<List<SingleTip>> call, Response<List<SingleTip>> response) {
                if (!response.isSuccessful()) {
                    Log.d("tipsCall", String.valueOf(response.errorBody()));
                    return;
                }

                // This local shadows the tipList field, so the field keeps the free list from
                // showSingleTips.
                List<SingleTip> tipList = response.body();
                if (getActivity() != null) {
                    updateSingleTipsUI(tipList);

                    singleTipsTitle.setText(getContext().getResources().getString(R.string.completed_single_tips_explore));
                }

            }

            @Override
            public void onFailure(Call<List<SingleTip>> call, Throwable t) {
                Log.d("tipsCall", String.valueOf(t.getLocalizedMessage()));
            }
        });

    }

    /**
     * Rebuilds the single-tip adapter on the UI thread and reveals the row. It does nothing if the
     * fragment has no activity.
     */
    private void updateSingleTipsUI(final List<SingleTip> tipList) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    tipAdapter = new TipAdapter(getContext(), tipList, getActivity(), "homePage");
                    singleTipsRV.setAdapter(tipAdapter);
                    tipAdapter.notifyDataSetChanged();
                    singleTipsRV.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Each card or link replaces the frame with its section fragment, passing a tabSelected
     * argument, and then sets the toolbar title.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liveScoresCard:
                loadFragmentWithArg(new LiveScoresFragment(), getResources().getString(R.string.live_scores));
                changeToolbarTitle(getResources().getString(R.string.live_scores));
                break;
            case R.id.standingsCard:
                loadFragmentWithArg(new LeaguesFragment(), getResources().getString(R.string.standings_text));
                changeToolbarTitle(getResources().getString(R.string.standings_text));
                break;
            case R.id.newsCard:
                loadFragmentWithArg(new NewsFragment(), getResources().getString(R.string.news_title_text));
                changeToolbarTitle(getResources().getString(R.string.news_title_text));
                break;
            case R.id.seeAllST:
                // For the see-all links, the tabSelected argument and the toolbar title use
                // different strings, so the opened screen and the toolbar can show different
                // labels.
                loadFragmentWithArg(new TipsFragment(), getResources().getString(R.string.free_single_tips));
                changeToolbarTitle(getResources().getString(R.string.single_tips));
                break;
            case R.id.seeAllMT:
                loadFragmentWithArg(new MultipleTipsFragment(), getResources().getString(R.string.free_multiple_tips));
                changeToolbarTitle(getResources().getString(R.string.multiple_tips_title));
                break;
        }
    }

    /**
     * Sets the activity title and also passes it to MainActivity.dataPass; the cast requires the
     * host to be MainActivity.
     */
    private void changeToolbarTitle(String title) {
        getActivity().setTitle(title);
        ((MainActivity) getActivity()).dataPass(title);
    }

    /**
     * Replaces the frame container with the fragment and no arguments; it returns false and skips
     * the transaction when the fragment is null.
     */
    private boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getParentFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    /**
     * Attaches a Bundle whose tabSelected key holds selectedTab, then replaces the frame
     * container. A null fragment returns false with no transaction.
     */
    private boolean loadFragmentWithArg(Fragment fragment, String selectedTab) {
        Bundle bundle = new Bundle();
        bundle.putString("tabSelected", selectedTab);
        if (fragment != null) {
            fragment.setArguments(bundle);
            getParentFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame, fragment)
                    .commit();
            return true;
        }

        return false;
    }

    private void changeStatusBarColor() {
        // setStatusBarColor exists only from API 21, which is why it sits behind this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();

            // Without this flag the window does not draw the status bar background, and the color
            // set below would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getContext().getResources().getColor(R.color.betvol_statusbar_bg));

        }
    }
}
