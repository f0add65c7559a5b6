/*
 * Shows the completed tips for one day in a vertical list, starting with today and switching to
 * any day the user picks in a date dialog. onCreateView builds the Retrofit client and the date
 * format once and keeps them in fields, then calls getCompletedTips; onClick calls that same
 * method again after a date is chosen. Each fetch clears the shared tipList, sends an asynchronous
 * request with the status "completed" and a yyyy-MM-dd date, and on success replaces tipList with
 * the response body and binds a new TipAdapter to it. A shimmer placeholder stands in for the list
 * until the first response or failure arrives.
 */
package com.mivizo.modu.fragments.tips.single;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.mivizo.modu.R;
import com.mivizo.modu.Utils;
import com.mivizo.modu.adapters.TipAdapter;
import com.mivizo.modu.interfaces.TipsApiService;
import com.mivizo.modu.models.SingleTip;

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

public class CompletedTips extends Fragment implements View.OnClickListener {

    View view;
    RecyclerView completedTipsRV;
    TipAdapter tipAdapter;
    /**
     * Starts as an empty list so getCompletedTips can clear it before any response exists; each
     * successful response then replaces this reference with the body list instead of filling the
     * same one.
     */
    List<SingleTip> tipList = new ArrayList<>();
    MaterialCardView filterByDateCard;
    Retrofit retrofit;
    /**
     * Shared by the first load and the date picker so both send dates in one form; Locale.US keeps
     * the digits ASCII whatever the device locale is.
     */
    SimpleDateFormat tipsRetrieveFormat;
    ShimmerFrameLayout shimmerFrameLayout1;
    TextView noTipsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.completed_tips_fragment, container, false);
        changeStatusBarColor();

        shimmerFrameLayout1 = view.findViewById(R.id.shimmerLayout1);
        // The placeholder keeps animating until the callback stops and hides it, while the list
        // stays GONE.
        shimmerFrameLayout1.startShimmer();

        completedTipsRV = view.findViewById(R.id.completedTipsRV);
        completedTipsRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        completedTipsRV.setVisibility(View.GONE);

        noTipsText = view.findViewById(R.id.noTipsText);

        filterByDateCard = view.findViewById(R.id.filterByDateCard);
        filterByDateCard.setOnClickListener(this);

        // Month and day are zero-padded to two digits after a four-digit year, so day 5 of month 3
        // gives the tail -03-05.
        tipsRetrieveFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Built once and kept in a field because every later date pick reuses it to create the API
        // service.
        retrofit = new Retrofit.Builder()
                .baseUrl(Utils.APP_API_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The first request uses the device's current date.
        getCompletedTips(tipsRetrieveFormat.format(new Date()));

        Log.d("todays Date", tipsRetrieveFormat.format(new Date()));

        return view;
    }

    /**
     * Fetches the completed tips for one date string and replaces what the list shows.
     */
    private void getCompletedTips(String date) {

        // Emptying the list and notifying any existing adapter clears the rows at once, so tips of
        // the previous date do not stay on screen while the new request runs.
        tipList.clear();
        if (tipAdapter != null) {
            tipAdapter.notifyDataSetChanged();
        }

        TipsApiService tipsApiService = retrofit.create(TipsApiService.class);
        Call<List<SingleTip>> call = tipsApiService.getCompletedTips("completed", date);

        call.enqueue(new Callback<List<SingleTip>>() {
            @Override
            public void onResponse(Call<List<SingleTip>> call, Response<List<SingleTip>> response) {
                // Non-2xx responses are passed to onFailure wrapped in an HttpException, so both
                // error paths share the same logging, placeholder hiding and toast.
                if (!response.isSuccessful()) {
                    Log.d("tipsCall", String.valueOf(response.errorBody()));
                    onFailure(call, new HttpException(response));
                    return;
                }

                // tipList now refers to the body list, and the adapter built below receives that
                // same list.
                tipList = response.body();

                // An empty day shows the no-tips text; the list is still rebound below, so it ends
                // up empty instead of keeping old rows.
                if (tipList.size() == 0) {
                    noTipsText.setVisibility(View.VISIBLE);
                } else {
                    noTipsText.setVisibility(View.GONE);
                }

                // getActivity returns null once the fragment is detached, so the view update is
                // skipped when the reply arrives after the user has left.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            shimmerFrameLayout1.stopShimmer();
                            shimmerFrameLayout1.setVisibility(View.GONE);

                            // A new adapter is built for every fetch because each response brings
                            // a new list object; "completedTips" is the mode string handed to
                            // TipAdapter.
                            tipAdapter = new TipAdapter(getContext(), tipList, getActivity(), "completedTips");
                            completedTipsRV.setAdapter(tipAdapter);
                            tipAdapter.notifyDataSetChanged();
                            completedTipsRV.setVisibility(View.VISIBLE);

                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<List<SingleTip>> call, Throwable t) {
                Log.d("tipsCall", String.valueOf(t.getLocalizedMessage()));
                // The views and the toast are touched only while attached, as getContext is null
                // after detaching.
                if (getActivity() != null) {
                    shimmerFrameLayout1.stopShimmer();
                    shimmerFrameLayout1.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Veriler yüklenirken hata oluştu. Lütfen tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * The API check is needed because setStatusBarColor exists only from Lollipop on; the color is
     * applied to the host activity's window.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.betvol_statusbar_bg));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.filterByDateCard) {

            // The dialog opens on today's date; Calendar.MONTH is zero-based, which is what
            // DatePickerDialog expects.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                    // onDateSet also delivers a zero-based month, which GregorianCalendar takes as
                    // is, so no offset is applied; the time part is midnight in the default time
                    // zone.
                    Date selectedDate = new GregorianCalendar(year, month, dayOfMonth).getTime();

                    String selectedDateFormatted = tipsRetrieveFormat.format(selectedDate);

                    // Every confirmed pick sends a fresh request through the same path as the
                    // first load.
                    getCompletedTips(selectedDateFormatted);


                }
            }, year, month, day);

            datePickerDialog.show();

        }
    }
}
