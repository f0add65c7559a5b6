/*
 * Shows completed coupons for one day, starting with today and changing whenever a date is picked
 * from the filter card. A shimmer placeholder runs while the Retrofit request for the yyyy-MM-dd
 * date is pending. The response replaces the shared list field, sets the empty-state text, and
 * then, on the UI thread, hides the shimmer and builds a fresh adapter. Tapping a row serializes
 * that coupon's single tips to JSON and swaps a MultipleTipsDetail into R.id.frame with the
 * coupon's fields as arguments. The retrofit and tipsRetrieveFormat fields are set in
 * onCreateView, which must run before getCompletedTips or onClick uses them.
 */
package com.mivizo.modu.fragments.tips.multiple;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.mivizo.modu.R;
import com.mivizo.modu.Utils;
import com.mivizo.modu.activities.MainActivity;
import com.mivizo.modu.adapters.MultipleTipAdapter;
import com.mivizo.modu.interfaces.MultipleTipsApiService;
import com.mivizo.modu.models.MultipleTip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as both the row click listener for its adapter and the click listener for the filter card,
 * so both kinds of tap reach the list held in multipleTipsList.
 */
public class CompletedMultipleTips extends Fragment implements MultipleTipAdapter.MultipleTipClickListener, View.OnClickListener {

    View view;
    MultipleTipAdapter multipleTipAdapter;
    /**
     * Starts empty and is replaced by each successful response body; loadKuponDetail indexes into
     * this field with adapter positions.
     */
    List<MultipleTip> multipleTipsList = new ArrayList<>();
    ShimmerFrameLayout shimmerFrameLayout1;
    RecyclerView tipsRV;
    TextView noTipsText;
    Retrofit retrofit;
    MaterialCardView filterByDateCard;

    /**
     * Locale.US keeps the digits in the query parameter ASCII whatever the device locale, so the
     * third month's second day formats with the suffix -03-02.
     */
    SimpleDateFormat tipsRetrieveFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.completed_multiple_tips_fragment, container, false);
        changeStatusBarColor();

        shimmerFrameLayout1 = (ShimmerFrameLayout) view.findViewById(R.id.shimmerLayout1);
        // Runs until onResponse or onFailure stops it and hides the layout.
        shimmerFrameLayout1.startShimmer();

        tipsRV = (RecyclerView) view.findViewById(R.id.tipsRV);
        tipsRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Stays hidden until updateUI has attached an adapter.
        tipsRV.setVisibility(View.GONE);

        noTipsText = (TextView) view.findViewById(R.id.noTipsText);

        filterByDateCard = (MaterialCardView) view.findViewById(R.id.filterByDateCard);
        filterByDateCard.setOnClickListener(this);

        tipsRetrieveFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Kept in a field because every date chosen in the picker calls getCompletedTips again
        // with this same instance.
        retrofit = new Retrofit.Builder()
        .baseUrl(Utils.APP_API_HOST)
        .addConverterFactory(GsonConverterFactory.create())
        .build();

        // The first load uses the device's current date.
        getCompletedTips(tipsRetrieveFormat.format(new Date()));

        Log.d("todays Date", tipsRetrieveFormat.format(new Date()));

        return view;
    }

    /**
     * Each call clears the current list and requests a new one. Non-success responses and failures
     * stop the shimmer and show a toast.
     */
    private void getCompletedTips(String getByDateParam){
        // Empties the list and refreshes any existing adapter before the new request, so rows for
        // the previous date are not left showing while it loads.
        multipleTipsList.clear();
        if (multipleTipAdapter != null) {
            multipleTipAdapter.notifyDataSetChanged();
        }
        MultipleTipsApiService multipleTipsApiService = retrofit.create(MultipleTipsApiService.class);
        multipleTipsApiService.getCompletedMultipleTipsByDate(getByDateParam).enqueue(new Callback<List<MultipleTip>>() {
            @Override
            public void onResponse(Call<List<MultipleTip>> call, Response<List<MultipleTip>> response) {
                // Non-success HTTP codes go to onFailure wrapped in an HttpException, so both
                // error paths share one handler.
                if(!response.isSuccessful()){
                    Log.d("completedMultipleTips", String.valueOf(response.errorBody()));
                    onFailure(call, new HttpException(response));
                    return;
                }
                multipleTipsList = response.body();

                // An empty list shows the empty text, but updateUI still runs below, so the
                // RecyclerView becomes visible with no rows.
                if(multipleTipsList.size() == 0){
                    noTipsText.setVisibility(View.VISIBLE);
                } else {
                    noTipsText.setVisibility(View.GONE);
                }

                // Skips the UI work when the fragment is no longer attached to an activity by the
                // time the response arrives.
                if(getActivity() != null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shimmerFrameLayout1.stopShimmer();
                            shimmerFrameLayout1.setVisibility(View.GONE);
                            updateUI(multipleTipsList);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<List<MultipleTip>> call, Throwable t) {
                Log.d("completedMultipleTips", String.valueOf(t.getLocalizedMessage()));
                // The same attachment check keeps the toast and view changes from running once the
                // fragment has been detached.
                if (getActivity() != null) {
                    shimmerFrameLayout1.stopShimmer();
                    shimmerFrameLayout1.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Veriler yüklenirken hata oluştu. Lütfen tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a new adapter on each load rather than updating the old one, and registers this
     * fragment so row taps reach onMultipleTipsClick. The parameter hides the field, but
     * onResponse passes the field itself, so both name the same list.
     */
    private void updateUI(List<MultipleTip> multipleTipsList){
        multipleTipAdapter = new MultipleTipAdapter(getContext(), multipleTipsList, "completedMultipleTips");
        multipleTipAdapter.setClickListener(this);
        tipsRV.setAdapter(multipleTipAdapter);
        multipleTipAdapter.notifyDataSetChanged();
        tipsRV.setVisibility(View.VISIBLE);

        multipleTipAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMultipleTipsClick(View view, int position) {
        loadKuponDetail(position);
    }

    /**
     * The coupon's insert date is split on a space, with the first piece used as the start date
     * and the second as the start time, so the value must contain a space. The tip count is the
     * size of its single tips list.
     */
    private void loadKuponDetail(int position) {
        String multipleTipDetailObject = new Gson().toJson(multipleTipsList.get(position).getSingleTips());

        // The cast needs the parent to be a MultipleTipsFragment, which is the case when this page
        // is created by its ViewPagerAdapter. The transaction uses that parent's own manager, so
        // the detail replaces the whole tab host in R.id.frame rather than only this page.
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
        // MultipleTipsDetail parses this JSON back into a List of SingleTip.
        bundle.putString("tahminlerList", multipleTipDetailObject);

        Log.d("tahminlerList", multipleTipDetailObject);

        multipleTipsDetail.setArguments(bundle);
        ft.replace(R.id.frame, multipleTipsDetail);
        ft.commit();
        // The cast needs the host activity to be MainActivity; the coupon title is handed to it
        // after the transaction is committed.
        getActivity().setTitle("Kupon Detay");
        ((MainActivity)getActivity()).dataPass(multipleTipsList.get(position).getTitle());
    }

    @Override
    public void onClick(View v) {
        // The filter card is the only view registered with this listener.
        if(v.getId() == R.id.filterByDateCard){
            // The picker opens on today; Calendar.MONTH is zero-based, which is the form
            // DatePickerDialog expects.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // date picker dialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            // monthOfYear is zero-based, as GregorianCalendar's constructor also
                            // expects, so picking the first day of the third month gives 2 here
                            // and the string ends in -03-01.
                            Date selectedDate = new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime();
                            String selectedDateFormatted = tipsRetrieveFormat.format(selectedDate);
                            Log.d("selectedDate", selectedDateFormatted);

                            getCompletedTips(selectedDateFormatted);

                        }
                    }, year, month, day);
            datePickerDialog.show();
        }
    }

    /**
     * From API 21, the flag lets the window draw the status bar background so the colour set next
     * takes effect. getActivity must be non-null, which holds when this is called from
     * onCreateView.
     */
    private void changeStatusBarColor(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.betvol_statusbar_bg));
        }
    }
}
