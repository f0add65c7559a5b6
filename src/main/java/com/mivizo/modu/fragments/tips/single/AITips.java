/*
 * Shows premium single-match tips of the ai kind fetched over Retrofit and lets the user open or
 * buy one. onCreateView builds the client and starts loadPremiumTips. On a successful response,
 * updateUI attaches a TipAdapter and getUserPurchasedTips then marks tips already bought, which
 * needs both tipList and tipAdapter to be set. A tap on a purchased tip calls loadTahminDetail;
 * otherwise a dialog offers the purchase, which UnlockSingleTip runs on a worker thread. Its reply
 * carries a status code and the list position, and loadTahminDetail restarts the tip request
 * instead of opening a separate screen.
 */
package com.mivizo.modu.fragments.tips.single;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mivizo.modu.PostClass;
import com.mivizo.modu.R;
import com.mivizo.modu.Utils;
import com.mivizo.modu.adapters.TipAdapter;
import com.mivizo.modu.interfaces.PurchasedTipsApiService;
import com.mivizo.modu.interfaces.TipsApiService;
import com.mivizo.modu.models.PurchasedTips;
import com.mivizo.modu.models.SingleTip;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AITips extends Fragment implements TipAdapter.SingleTipClickListener {

    View view;
    ShimmerFrameLayout shimmerFrameLayout1;
    Retrofit retrofit;
    RecyclerView tipsRV;
    TipAdapter tipAdapter;
    /**
     * Replaced by each response. Clicks, the dialog and the purchase check all index into it, so a
     * reload changes what a given position refers to.
     */
    List<SingleTip> tipList;
    List<PurchasedTips> purchasedTipsList;
    PostClass post = new PostClass();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.ai_tips_fragment, container, false);
        changeStatusBarColor();
        shimmerFrameLayout1 = view.findViewById(R.id.shimmerLayout1);
        // The shimmer runs until the first response or failure stops and hides it.
        shimmerFrameLayout1.startShimmer();
        tipsRV = view.findViewById(R.id.tipsRV);
        tipsRV.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        tipsRV.setVisibility(View.GONE);
        retrofit = new Retrofit.Builder()
                .baseUrl(Utils.APP_API_HOST)
                .addConverterFactory(GsonConverterFactory.create()).build();
        // Started after the views are found, since the callbacks use them.
        loadPremiumTips();

        return view;
    }

    private void getUserPurchasedTips() {

        retrofit.create(PurchasedTipsApiService.class).getPurchasedTips(Utils.getString("userEmail", getContext()))
                .enqueue(new Callback<List<PurchasedTips>>() {

                    @Override
                    public void onResponse(Call<List<PurchasedTips>> call, Response<List<PurchasedTips>> response) {
                        if (!response.isSuccessful())
                        {
                            Log.d("purchasedTipsCall", String.valueOf(response.errorBody()));
                            return;
                        }
                        purchasedTipsList = response.body();

                        // Flags tips that match a purchase of type tahmin; a purchase of type
                        // kupon with the same id is ignored.
                        for (PurchasedTips pt : purchasedTipsList)
                        {
                            for (SingleTip st : tipList)
                            {
                                if (pt.getTahminKupon().equals("tahmin") && pt.getContentId().equals(st.getId()))
                                {
                                    tipList.get(tipList.indexOf(st)).setPurchased(true);
                                }

                            }

                        }

                        // Logs each tip's id and purchased flag after matching.
                        for (SingleTip st: tipList)
                        {
                            Log.d("tipUpdated", st.getId() + " " + st.isPurchased());
                        }

                        // tipAdapter exists here because loadPremiumTips calls updateUI before
                        // starting this request.
                        tipAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(Call<List<PurchasedTips>> call, Throwable t) {

                        Log.d("purchasedTipsCall", String.valueOf(t.getLocalizedMessage()));

                    }
                });
    }

    private void loadPremiumTips() {

        retrofit.create(TipsApiService.class).getPremiumTips("ai").enqueue(new Callback<List<SingleTip>>() {
            @Override
            public void onResponse(Call<List<SingleTip>> call, Response<List<SingleTip>> response) {
                // Error statuses go through onFailure, so there is one shared error path.
                if (!response.isSuccessful())
                {
                    Log.d("tipsCall", String.valueOf(response.errorBody()));
                    onFailure(call, new HttpException(response));
                    return;
                }
                tipList = response.body();
                // Nothing runs once the fragment is detached. There is no empty-list branch, so an
                // empty response still builds an adapter.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shimmerFrameLayout1.stopShimmer();
                            shimmerFrameLayout1.setVisibility(View.GONE);
                            // Order matters: updateUI creates the adapter that the purchase
                            // callback notifies.
                            updateUI();
                            getUserPurchasedTips();
                        }
                    });
            }

            @Override
            public void onFailure(Call<List<SingleTip>> call, Throwable t) {

                Log.d("tipsCall", String.valueOf(t.getLocalizedMessage()));
                // Attachment is checked before touching views or the context.
                if (getActivity() != null) {
                    shimmerFrameLayout1.stopShimmer();
                    shimmerFrameLayout1.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Veriler yüklenirken hata oluştu. Lütfen tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void updateUI() {

        // Users whose userType is normal get the premiumTips tag; any other userType gets
        // freeTips.
        if (Utils.getString("userType", getContext()).equals("normal")) {
            tipAdapter = new TipAdapter(getContext(), tipList, getActivity(), "premiumTips");
        } else {
            tipAdapter = new TipAdapter(getContext(), tipList, getActivity(), "freeTips");
        }

        tipAdapter.setClickListener(AITips.this);
        tipsRV.setAdapter(tipAdapter);
        tipAdapter.notifyDataSetChanged();
        tipsRV.setVisibility(View.VISIBLE);



    }

    @Override
    public void onSingleTipClick(View view, int position) {

        // Only purchased tips skip the dialog.
        if (tipList.get(position).isPurchased())
        {
            loadTahminDetail(position);
        }
        else
            {
                showAlertDialogST(position);
            }

    }

    private void showAlertDialogST(int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getContext().getResources().getString(R.string.tahmin_buy_dialog_title));
        // The title uses the first fixture and the credit uses the first tip template, so each tip
        // needs at least one of each.
        builder.setMessage(tipList.get(position).getFixture().get(0).getHomeTeamName() + " vs " + tipList.get(position).getFixture().get(0).getAwayTeamName() + " maçına ait tahmini satın almak üzereseniz."
                + " Satın almak için gereken kredi : " + tipList.get(position).getTipTemplate().get(0).getCreditValue() + " KREDİ.\n\n"
                + "Daha önce bu tahmini satın aldıysanız kredinizden düşmeyecektir.");

        builder.setPositiveButton(R.string.buy, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                AITips.UnlockSingleTip unlockSingleTip = new AITips.UnlockSingleTip();
                // Uses the same purchase endpoint as the multiple tips, with content_type tahmin
                // and tahmin_type tekmac. Only the email is URL-encoded, and the position is
                // echoed back in the reply.
                unlockSingleTip.execute(Utils.APP_API_PURCHASE
                        + Uri.encode(Utils.getString("userEmail", getContext()))
                        + "&content_type=" + "tahmin"
                        + "&content_id=" +  tipList.get(position).getId()
                        + "&content_credit_amount=" + tipList.get(position).getTipTemplate().get(0).getCreditValue()
                        + "&tahmin_type=tekmac"
                        + "&position=" + position);

            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * doInBackground runs post.run on a worker thread; onPostExecute handles the reply on the main
     * thread.
     */
    private class UnlockSingleTip extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {

            String response = null;

            try {
                // On IOException the trace is printed and null is returned, which leads to the
                // failure toast.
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

            // The reply splits on ';' into a code and the echoed position. For example, "5;2"
            // shows the already-bought toast and calls loadTahminDetail(2).
            if (result.split(";")[0].equals("1"))

            {

                Toast.makeText(getContext(), "Satın alma başarılı !", Toast.LENGTH_SHORT).show();
                int position = Integer.parseInt(result.split(";")[1]);
                loadTahminDetail(position);

            } else if (result.split(";")[0].equals("0")) {

                // Code 0 only shows a toast. Codes other than 0, 1, 5 and 6 are ignored.
                Toast.makeText(getContext(), "Satın alma başarısız. Yetersiz kredi !", Toast.LENGTH_SHORT).show();

            } else if (result.split(";")[0].equals("5")) {

                Toast.makeText(getContext(),
                        "Tahmin daha önceden satın alınmış. Profil bölümünden satın alınan tahmin ve kuponları görebilirsiniz.",
                        Toast.LENGTH_LONG).show();
                int position = Integer.parseInt(result.split(";")[1]);
                loadTahminDetail(position);

            } else if (result.split(";")[0].equals("6")) {

                Toast.makeText(getContext(),
                        "Premium üyelik ile tahmine erişim sağladınız.", Toast.LENGTH_LONG).show();
                int position = Integer.parseInt(result.split(";")[1]);
                loadTahminDetail(position);
            }


        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

    // reloads the list so the purchased tip shows as unlocked
    private void loadTahminDetail(int position) {

        // Restarts the whole flow: the new response rebuilds the adapter in updateUI, and a fresh
        // purchase lookup flags the bought tip. The shimmer is already hidden, so no placeholder
        // shows meanwhile.
        loadPremiumTips();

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
