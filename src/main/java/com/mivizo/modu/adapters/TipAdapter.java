/*
 * Binds SingleTip entries to one of several row layouts chosen by the whereRV mode string, showing
 * each tip's teams, league, formatted date and time, bet text, odd, price label and result badge.
 * onCreateViewHolder picks the layout from the mode, and onBindViewHolder reads the first Fixture,
 * TipTemplate and Bet of each tip through adapter-level fields that every bind overwrites. Because
 * holders are recycled, several branches set a view back to a known state that an earlier tip may
 * have changed. Taps reach an optional SingleTipClickListener with the adapter position.
 */
package com.mivizo.modu.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivizo.modu.R;
import com.mivizo.modu.models.Bet;
import com.mivizo.modu.models.Category;
import com.mivizo.modu.models.Fixture;
import com.mivizo.modu.models.SingleTip;
import com.mivizo.modu.models.TipTemplate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TipAdapter extends RecyclerView.Adapter<TipAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<SingleTip> tipArrayList;
    private SingleTipClickListener mClickListener;
    private Activity activity;
    /**
     * Compared against completedTips, freeTips, premiumTips, homePage, multipleTipsDetail and
     * completedTipsFullWidth; a null value makes the equals calls throw NullPointerException.
     */
    private String whereRV;

    /**
     * Scratch values for a single onBindViewHolder call, overwritten by the next bind.
     */
    String homeTeamName, awayTeamName, leagueName, fixtureDate, fixtureTime, homeTeamLogo, awayTeamLogo, leagueLogo;
    String creditBoolean, creditValue, trustBoolean, trustValue, subscriptionBoolean, subscriptionProducts, freeBoolean;
    SimpleDateFormat incFormat, outgFormat;

    public TipAdapter(Context context, List<SingleTip> data, Activity activity, String whereRV) {
        this.mInflater = LayoutInflater.from(context);
        this.tipArrayList = data;
        this.activity = activity;
        this.whereRV = whereRV;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // multipleTipsDetail reuses the free tip layout, and any other mode,
        // completedTipsFullWidth included, gets tip_rv_row.
        if (whereRV.equals("completedTips")) view = mInflater.inflate(R.layout.completed_tips_rv_row, parent, false);
        else if (whereRV.equals("freeTips")) view = mInflater.inflate(R.layout.free_tip_rv_row, parent, false);
        else if (whereRV.equals("premiumTips")) view = mInflater.inflate(R.layout.premium_tip_rv_row, parent, false);
        else if (whereRV.equals("homePage")) view = mInflater.inflate(R.layout.homepage_tip_rv_row, parent, false);
        else if (whereRV.equals("multipleTipsDetail")) view = mInflater.inflate(R.layout.free_tip_rv_row, parent, false);
        else view = mInflater.inflate(R.layout.tip_rv_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SingleTip singleTip = tipArrayList.get(position);
        // Only the first fixture is shown; an empty fixture list makes get(0) throw.
        Fixture fixture = singleTip.getFixture().get(0);

        if (singleTip.getTipTemplate() != null) {
            TipTemplate tipTemplate = singleTip.getTipTemplate().get(0);
            // A recycled multipleTipsDetail row may have had its label hidden by a tip without a
            // template.
            holder.creditAmount.setVisibility(View.VISIBLE);

            creditBoolean = tipTemplate.getCreditBoolean();
            subscriptionBoolean = tipTemplate.getSubscriptionBoolean();

            // A tip counts as paid when either flag is "on", and the value of the other flag
            // becomes "-". Example: credit "on" and subscription "off" give the template's credit
            // value, subscriptionProducts "-" and freeBoolean "off".
            if (creditBoolean.equals("on") || subscriptionBoolean.equals("on")) {
                freeBoolean =  "off";
                if (creditBoolean.equals("on")) creditValue = tipTemplate.getCreditValue();
                else creditValue = "-";
                if (subscriptionBoolean.equals("on")) subscriptionProducts = tipTemplate.getSubscriptionProducts();
                else subscriptionProducts = "-";
            } else {
                freeBoolean = "on";
            }

            // The label prefers the credit price, then the subscription label when credit is
            // exactly "off", then the free label. A credit flag that is neither "on" nor "off"
            // with subscription "on" matches no branch, so the row keeps its old label.
            if (creditBoolean.equals("on")) {
                holder.creditAmount.setText(creditValue + mInflater.getContext().getResources().getString(R.string.credit));
            } else if (creditBoolean.equals("off") && subscriptionBoolean.equals("on")) {
                holder.creditAmount.setText(mInflater.getContext().getResources().getString(R.string.subscription_tips));
            } else if (freeBoolean.equals("on")) {
                holder.creditAmount.setText(mInflater.getContext().getResources().getString(R.string.free_single_tip));
            }
        } else if (whereRV.equals("multipleTipsDetail")) {
            holder.creditAmount.setVisibility(View.GONE);
            holder.fixtureResultCard.setVisibility(View.GONE);
        }

        if (singleTip.getCategory() != null) {
            Category category = singleTip.getCategory().get(0);
        }

        homeTeamName = fixture.getHomeTeamName();
        awayTeamName = fixture.getAwayTeamName();
        leagueName = fixture.getLeagueName();
        fixtureDate = fixture.getFixtureDate();
        fixtureTime = fixture.getFixtureTime();
        homeTeamLogo = fixture.getHomeTeamLogo();
        awayTeamLogo = fixture.getAwayTeamLogo();
        leagueLogo = fixture.getLeagueLogo();

        // Turns yyyy-MM-dd into the short weekday, day, full month name and year in the device
        // locale; when parsing fails, the stack trace is printed and the date view keeps its
        // earlier text.
        incFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        outgFormat = new SimpleDateFormat("E d MMMM yyyy", Locale.getDefault());
        Date date = null;
        try {
            date = incFormat.parse(fixtureDate);
            holder.fixtureDate.setText(outgFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Pad single-digit hours with a leading zero
        if (fixtureTime.split(":")[0].length() == 1) {
            holder.fixtureTime.setText("0" + fixtureTime);
        } else holder.fixtureTime.setText(fixtureTime);
        holder.homeTeamName.setText(homeTeamName);
        holder.awayTeamName.setText(awayTeamName);
        Glide.with(mInflater.getContext()).load(homeTeamLogo).centerCrop().into(holder.homeTeamLogo);
        Glide.with(mInflater.getContext()).load(awayTeamLogo).centerCrop().into(holder.awayTeamLogo);
        holder.leagueName.setText(leagueName);

        // The Turkish bet text is used only when the device language is "tr", and the English text
        // otherwise; only the first Bet is shown.
        if (Locale.getDefault().getLanguage().equals("tr")) holder.fixtureBet.setText(singleTip.getBet().get(0).getBetTur());
        else holder.fixtureBet.setText(singleTip.getBet().get(0).getBetEng());
        // An odd of 1.85 is shown as "x1.85".
        holder.fixtureOdd.setText("x" + singleTip.getOdd());

        // Result "0" is a loss (red cross) and "1" is a win (green tick), shown only in the
        // completed modes. Other values get the layout's plain orange badge again, as a recycled
        // row may still hold a result.
        if (singleTip.getResult().equals("0") && (whereRV.equals("completedTips") || whereRV.equals("completedTipsFullWidth"))) {
            holder.fixtureResult.setImageDrawable(mInflater.getContext().getResources().getDrawable(R.drawable.baseline_close_24));
            holder.fixtureResultCard.setCardBackgroundColor(mInflater.getContext().getResources().getColor(R.color.red500));
        } else if (singleTip.getResult().equals("1") && (whereRV.equals("completedTips") || whereRV.equals("completedTipsFullWidth"))) {
            holder.fixtureResult.setImageDrawable(mInflater.getContext().getResources().getDrawable(R.drawable.baseline_done_24));
            holder.fixtureResultCard.setCardBackgroundColor(mInflater.getContext().getResources().getColor(R.color.win_green));
        } else {
            holder.fixtureResult.setImageDrawable(null);
            holder.fixtureResultCard.setCardBackgroundColor(mInflater.getContext().getResources().getColor(R.color.orange));
        }

        // Both views are set in each branch, so a recycled premium row never shows the lock and
        // the tip content together.
        if (whereRV.equals("premiumTips")) {
            if (singleTip.isPurchased()) {
                holder.lockedContent.setVisibility(View.GONE);
                holder.tahminContent.setVisibility(View.VISIBLE);
            } else {
                holder.lockedContent.setVisibility(View.VISIBLE);
                holder.tahminContent.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return tipArrayList.size();
    }

    /**
     * Looks up the views of every layout; findViewById gives null for ids missing from the
     * inflated layout, so binding may only touch views the current mode's layout has.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView homeTeamName, awayTeamName, leagueName,
                fixtureDate, fixtureTime,
                fixtureOdd, fixtureBet, creditAmount;

        LinearLayout lockedContent, tahminContent;
        CardView fixtureResultCard;
        ImageView homeTeamLogo, awayTeamLogo, leagueLogo, fixtureResult;

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            lockedContent = itemView.findViewById(R.id.lockContent);
            tahminContent = itemView.findViewById(R.id.tahminContent);
            homeTeamName = itemView.findViewById(R.id.homeTeamName);
            awayTeamName = itemView.findViewById(R.id.awayTeamName);
            homeTeamLogo = itemView.findViewById(R.id.homeTeamLogo);
            awayTeamLogo = itemView.findViewById(R.id.awayTeamLogo);
            leagueLogo = itemView.findViewById(R.id.leagueLogo);
            leagueName = itemView.findViewById(R.id.leagueName);
            fixtureDate = itemView.findViewById(R.id.fixtureDate);
            fixtureTime = itemView.findViewById(R.id.fixtureTime);
            fixtureOdd = itemView.findViewById(R.id.fixtureOdd);
            fixtureBet = itemView.findViewById(R.id.fixtureBet);
            fixtureResult = itemView.findViewById(R.id.fixtureResult);
            fixtureResultCard = itemView.findViewById(R.id.fixtureResultCard);
            creditAmount = itemView.findViewById(R.id.creditAmount);
        }

        @Override
        public void onClick(View view) {
            // The position can be RecyclerView.NO_POSITION (-1) while the item is being removed;
            // check it before calling getItem.
            if (mClickListener != null) mClickListener.onSingleTipClick(view, getAdapterPosition());
        }
    }

    /**
     * An index outside the list makes List.get throw IndexOutOfBoundsException.
     */
    public SingleTip getItem(int id) {
        return tipArrayList.get(id);
    }

    public void setClickListener(SingleTipClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface SingleTipClickListener {
        void onSingleTipClick(View view, int position);
    }
}
