/*
 * Shows a list of premium multi-match tips fetched over Retrofit and lets the user open or buy
 * one. onCreateView builds the Retrofit client and starts loadSpecialMultipleTips. Once tips
 * arrive, updateUI attaches an adapter and getUserPurchasedTips flags entries already bought, so
 * the list and adapter fields must be set before that second request returns. A tap opens the
 * detail of a purchased entry; otherwise it shows a purchase dialog whose confirm button runs
 * UnlockMultipleTips on a worker thread. The purchase reply carries back a status code and the
 * list position, and loadMultipleTipDetail uses that position to open MultipleTipsDetail in the
 * parent's container.
 */
package com.mivizo.modu.fragments.tips.multiple;

import android.content.DialogInterface;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.mivizo.modu.PostClass;
import com.mivizo.modu.R;
import com.mivizo.modu.Utils;
import com.mivizo.modu.activities.MainActivity;
import com.mivizo.modu.adapters.MultipleTipAdapter;
import com.mivizo.modu.interfaces.MultipleTipsApiService;
import com.mivizo.modu.interfaces.PurchasedTipsApiService;
import com.mivizo.modu.models.MultipleTip;
import com.mivizo.modu.models.PurchasedTips;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SpecialMultipleTips extends Fragment implements MultipleTipAdapter.MultipleTipClickListener{

    View view;
    TextView noTipsText;
    ShimmerFrameLayout shimmerFrameLayout1;
    /**
     * Built once per view creation in onCreateView; each request creates its API service proxy
     * from it.
     */
    Retrofit retrofit;
    RecyclerView tipsRV;
    MultipleTipAdapter multipleTipAdapter;
    /**
     * Filled from the tips response and shared by the purchase check, click handling, the dialog
     * and the detail screen; every position in this class indexes into it.
     */
    List<MultipleTip> multipleTipsList;
    List<PurchasedTips> purchasedTipsList;
    /**
     * Used by UnlockMultipleTips to send the purchase request off the main thread.
     */
    PostClass post = new PostClass();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.special_multi_tips_fragment, container, false);
        changeStatusBarColor();
        shimmerFrameLayout1 = view.findViewById(R.id.shimmerLayout1);
        // The placeholder animation runs until the first tips response or failure stops and hides
        // it.
        shimmerFrameLayout1.startShimmer();
        noTipsText = view.findViewById(R.id.noTipsText);
        noTipsText.setVisibility(View.GONE);
        tipsRV = view.findViewById(R.id.tipsRV);
        tipsRV.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,false));
        // Kept hidden until updateUI has an adapter to show.
        tipsRV.setVisibility(View.GONE);
        retrofit = new Retrofit.Builder()
                .baseUrl(Utils.APP_API_HOST)
                .addConverterFactory(GsonConverterFactory.create()).build();
        // Started last so every view field its callbacks touch is already assigned.
        loadSpecialMultipleTips();

        return view;
    }

    private void loadSpecialMultipleTips() {

        retrofit.create(MultipleTipsApiService.class).getSpecialMultipleTips("premium")
                .enqueue(new Callback<List<MultipleTip>>() {
                    @Override
                    public void onResponse(Call<List<MultipleTip>> call, Response<List<MultipleTip>> response) {
                        // HTTP error statuses are routed through onFailure, so the shimmer stop
                        // and the error toast live in one place.
                        if (!response.isSuccessful()) {
                            Log.d("multipleTips", String.valueOf(response.errorBody()));
                            onFailure(call, new HttpException(response));
                            return;
                        }
                          multipleTipsList = response.body();
                        // Skipped once the fragment is detached, since the handler touches views
                        // and getContext.
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // An empty list shows the no-tips text and never creates an
                                    // adapter or asks for purchases.
                                    if (multipleTipsList.size() == 0)
                                    {
                                        noTipsText.setVisibility(View.VISIBLE);
                                        shimmerFrameLayout1.stopShimmer();
                                        shimmerFrameLayout1.setVisibility(View.GONE);


                                    } else {
                                        noTipsText.setVisibility(View.GONE);
                                        shimmerFrameLayout1.stopShimmer();
                                        shimmerFrameLayout1.setVisibility(View.GONE);
                                        // updateUI must run before getUserPurchasedTips, because
                                        // the purchase callback calls notifyDataSetChanged on the
                                        // adapter that updateUI creates.
                                        updateUI();
                                        getUserPurchasedTips();

                                    }
                                }
                            });
                    }

                    @Override
                    public void onFailure(Call<List<MultipleTip>> call, Throwable t) {

                        Log.d("multipleTips", String.valueOf(t.getLocalizedMessage()));
                        // Attachment is checked before touching views or showing the toast.
                        if (getActivity() != null) {
                            shimmerFrameLayout1.stopShimmer();
                            shimmerFrameLayout1.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "Veriler yüklenirken hata oluştu. Lütfen tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    private void getUserPurchasedTips() {

        // Purchases are looked up by the user email stored through Utils.
        retrofit.create(PurchasedTipsApiService.class).getPurchasedTips(Utils.getString("userEmail", getContext()))
                .enqueue(new Callback<List<PurchasedTips>>() {

                    @Override
                    public void onResponse(Call<List<PurchasedTips>> call, Response<List<PurchasedTips>> response) {
                        if (!response.isSuccessful()) {
                            Log.d("purchasedTipsCall", String.valueOf(response.errorBody()));
                            return;
                        }
                        purchasedTipsList = response.body();

                        // Flags each tip whose id matches a purchase of type kupon. For purchases
                        // [kupon 12, tahmin 10] and tip ids [10, 12], only the tip with id 12 is
                        // flagged, because the tahmin row has the other type.
                        for (PurchasedTips pt : purchasedTipsList) {
                            for (MultipleTip mt : multipleTipsList) {

                                if (pt.getTahminKupon().equals("kupon") && pt.getContentId().equals(mt.getId())) {
                                    // Flags the entry that indexOf(mt) finds in the same list the
                                    // loop walks.
                                    multipleTipsList.get(multipleTipsList.indexOf(mt)).setPurchased(true);
                                }

                            }

                        }
                        // Redraws the rows so flagged entries show their purchased state.
                        multipleTipAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(Call<List<PurchasedTips>> call, Throwable t) {
                        Log.d("purchasedTipsCall", String.valueOf(t.getLocalizedMessage()));
                    }
                });
    }


    private void updateUI() {

        // A userType of normal gets the adapter tagged specialMultipleTips; any other value gets
        // freeMultipleTips.
        if (Utils.getString("userType", getContext()).equals("normal")) {
            multipleTipAdapter = new MultipleTipAdapter(getContext(), multipleTipsList, "specialMultipleTips");
        } else {
            multipleTipAdapter = new MultipleTipAdapter(getContext(), multipleTipsList, "freeMultipleTips");
        }

        // Taps come back to onMultipleTipsClick.
        multipleTipAdapter.setClickListener(SpecialMultipleTips.this);
        tipsRV.setAdapter(multipleTipAdapter);
        multipleTipAdapter.notifyDataSetChanged();
        tipsRV.setVisibility(View.VISIBLE);


    }

    @Override
    public void onMultipleTipsClick(View view, int position) {

        // Purchased entries open directly; others go through the buy dialog first.
        if (multipleTipsList.get(position).isPurchased())
        {
            loadMultipleTipDetail(position);
        } else {

            showAlertDialogST(position);

        }
    }


    private void showAlertDialogST(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getContext().getResources().getString(R.string.kupon_buy_dialog_title));
        // The credit shown comes from the first tip template, so each entry needs at least one
        // template.
        builder.setMessage(
                multipleTipsList.get(position).getTitle() + " adlı kuponu satın almak üzereseniz."
                + " Satın almak için gereken kredi : " + multipleTipsList.get(position)
                        .getTipTemplate().get(0).getCreditValue() + " KREDİ.\n\n"
                + "Daha önce bu kuponu satın aldıysanız kredinizden düşmeyecektir."
        );

        builder.setPositiveButton(R.string.buy, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                UnlockMultipleTips unlockMultipleTips = new UnlockMultipleTips();
                // Only the email is URL-encoded; the other values are appended as they are. The
                // position is sent so the reply can name the row to open; position 4, for example,
                // ends the URL with &position=4.
                unlockMultipleTips.execute(Utils.APP_API_PURCHASE
                        + Uri.encode(Utils.getString("userEmail", getContext()))
                        + "&content_type=" + "kupon"
                        + "&content_id=" + multipleTipsList.get(position).getId()
                        + "&content_credit_amount=" + multipleTipsList.get(position).getTipTemplate().get(0).getCreditValue()
                        + "&tahmin_type=" + "kupon"
                        + "&position=" + position);

            }
        });

        // Cancel only dismisses the dialog.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Runs one purchase request. doInBackground sends it on a worker thread, and onPostExecute
     * handles the reply on the main thread.
     */
    private class UnlockMultipleTips extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {

            String response = null;

            try {
                // An IOException is printed and leaves response null, which onPostExecute reports
                // as a failure.
                response = post.run(strings[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {

            // the request failed and produced no reply
            if (result == null) {
                Toast.makeText(getContext(), R.string.failed_subscription, Toast.LENGTH_SHORT).show();
                return;
            }

            // The reply is semicolon-separated: the first field is a status code and the second is
            // the position sent in the URL. For "1;4", code 1 shows the success toast and opens
            // the detail of row 4.
            if (result.split(";")[0].equals("1"))

            {

                Toast.makeText(getContext(), "Satın alma başarılı !", Toast.LENGTH_SHORT).show();
                int position = Integer.parseInt(result.split(";")[1]);
                loadMultipleTipDetail(position);

            } else if (result.split(";")[0].equals("0")) {

                // Code 0 only shows a toast; no detail opens.
                Toast.makeText(getContext(), "Satın alma başarısız. Yetersiz kredi !", Toast.LENGTH_SHORT).show();

            } else if (result.split(";")[0].equals("5")) {

                // Code 5 still opens the detail, with a longer toast.
                Toast.makeText(getContext(),
                        "MultipleTip daha önceden satın alınmış. Profil bölümünden satın alınan tahmin ve kuponları görebilirsiniz.",
                        Toast.LENGTH_LONG).show();
                int position = Integer.parseInt(result.split(";")[1]);
                loadMultipleTipDetail(position);

            } else if (result.split(";")[0].equals("6")) {

                // Code 6 opens the detail the same way. Any code other than 0, 1, 5 or 6 is
                // ignored silently.
                Toast.makeText(getContext(),
                        "Premium üyelik ile kupona erişim sağladınız.", Toast.LENGTH_LONG).show();

                int position = Integer.parseInt(result.split(";")[1]);
                loadMultipleTipDetail(position);
            }


        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

    private void loadMultipleTipDetail(int position) {

        Gson gson = new Gson();
        // The entry's single tips travel to the detail screen as one JSON string under
        // tahminlerList.
        String tipsJson = gson.toJson(multipleTipsList.get(position).getSingleTips());
        // Requires the parent fragment to be a MultipleTipsFragment; the transaction runs in that
        // parent's own parent manager.
        MultipleTipsFragment targetFragment = (MultipleTipsFragment) getParentFragment();
        MultipleTipsDetail multipleTipsDetail = new MultipleTipsDetail();
        FragmentTransaction transaction = targetFragment.getParentFragmentManager().beginTransaction();

        Bundle bundle = new Bundle();
        // insertDate must contain a space: the text before it becomes kuponStartDate and the text
        // after it becomes kuponStartTime.
        bundle.putString("kuponStartDate", multipleTipsList.get(position).getInsertDate().split(" ")[0]);
        bundle.putString("kuponStartTime", multipleTipsList.get(position).getInsertDate().split(" ")[1]);
        bundle.putString("kuponTitle", multipleTipsList.get(position).getTitle());
        // The match count is the number of single tips.
        bundle.putString("kuponMacSayisi", String.valueOf(multipleTipsList.get(position).getSingleTips().size()));
        bundle.putString("kuponToplamOran", multipleTipsList.get(position).getTotalOdd());
        bundle.putString("kuponResult", multipleTipsList.get(position).getResult());
        bundle.putString("tahminlerList", tipsJson);
        Log.d("tahminlerList", tipsJson);

        multipleTipsDetail.setArguments(bundle);
        // Replaces whatever sits in R.id.frame with the detail screen.
        transaction.replace(R.id.frame, multipleTipsDetail);
        transaction.commit();
        // Sets the activity title, then passes the entry title to dataPass, which requires the
        // host activity to be a MainActivity.
        getActivity().setTitle("Kupon Detay");
        ((MainActivity)getActivity()).dataPass(multipleTipsList.get(position).getTitle());
    }


    private void changeStatusBarColor() {

        // setStatusBarColor exists from API 21 and takes effect only once
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.betvol_statusbar_bg));

        }

    }





}
