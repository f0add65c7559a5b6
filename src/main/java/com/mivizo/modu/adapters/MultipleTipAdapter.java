/*
 * Binds MultipleTip entries to RecyclerView rows whose layout is picked by the whereRV string
 * given at construction, with four known values mapping to four row layouts. Each bind reads the
 * tip's first TipTemplate and works out whether the tip is paid by credit, by subscription or
 * free. It then formats the insert date and time, fills the counts and titles, and sets the result
 * text and price label. The pricing state sits in adapter fields that each bind overwrites, so
 * those fields hold only the most recently bound row's values. Row clicks go to a listener set
 * through setClickListener, together with the adapter position.
 */
package com.mivizo.modu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivizo.modu.R;
import com.mivizo.modu.models.Category;
import com.mivizo.modu.models.MultipleTip;
import com.mivizo.modu.models.TipTemplate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MultipleTipAdapter extends RecyclerView.Adapter<MultipleTipAdapter.ViewHolder> {

    private List<MultipleTip> multipleTipList;
    private LayoutInflater mInflater;
    private MultipleTipClickListener mClickListener;

    /**
     * Picks the row layout and decides whether won or lost results are shown; it is compared by
     * exact string.
     */
    private String whereRV;
    SimpleDateFormat incFormat, outgFormat;

    /**
     * These are shared by all rows and written during onBindViewHolder, so they are valid only
     * while one row is being bound.
     */
    String creditValue,trustValue,subscriptionProducts;
    String creditBoolean,subscriptionBoolean,trustBoolean;
    String freeBoolean;

    // data is passed into the constructor
    public MultipleTipAdapter(Context context, List<MultipleTip> multipleTipList, String whereRV) {
        this.mInflater = LayoutInflater.from(context);
        this.multipleTipList = multipleTipList;
        this.whereRV = whereRV;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // whereRV must be one of the four values below; with any other value, view stays null and
        // constructing the ViewHolder throws.
        View view = null;

        if(whereRV.equals("completedMultipleTips")){
            view = mInflater.inflate(R.layout.completed_multiple_tips_rv_row, parent, false);
        }else if(whereRV.equals("freeMultipleTips")){
            view = mInflater.inflate(R.layout.free_multiple_tips_rv_row, parent, false);
        }else if(whereRV.equals("specialMultipleTips")){
            view = mInflater.inflate(R.layout.special_multiple_tips_rv_row, parent, false);
        }else if(whereRV.equals("homePageMultipleTips")){
            view = mInflater.inflate(R.layout.homepage_multiple_tips_rv_row, parent, false);
        }
        return new ViewHolder(view);
    }

    // binds the data to the textview and imageview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MultipleTip multipleTip = multipleTipList.get(position);

        List<TipTemplate> tipTemplates = multipleTip.getTipTemplate();
        // Only the first template is read, so every tip needs at least one; an empty list throws
        // IndexOutOfBoundsException.
        TipTemplate tipTemplate = tipTemplates.get(0);

        List<Category> catList = multipleTip.getCategory();
        Category category = catList.get(0);
        creditBoolean = tipTemplate.getCreditBoolean();
        subscriptionBoolean = tipTemplate.getSubscriptionBoolean();

        // If either flag is "on", the tip is paid and the side that is off is shown as "-"; if
        // neither is on, it is free. E.g. credit "on" and subscription "off" give creditValue from
        // the template, subscriptionProducts "-" and freeBoolean "off".
        if(creditBoolean.equals("on") || subscriptionBoolean.equals("on")){
            freeBoolean = "off";
            if(creditBoolean.equals("on")){
                creditValue = tipTemplate.getCreditValue();
            }else{
                creditValue = "-";
            }
            if(subscriptionBoolean.equals("on")){
                subscriptionProducts = tipTemplate.getSubscriptionProducts();
            }else{
                subscriptionProducts = "-";
            }
        }else{
            freeBoolean = "on";
        }

        // Only the text before the first space of the insert date is parsed. It is printed with an
        // unpadded day followed by the full month and weekday names in the default locale.
        incFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        outgFormat = new SimpleDateFormat("d MMMM yyyy EEEE", Locale.getDefault());
        try {
            Date fmtDate = incFormat.parse(multipleTip.getInsertDate().split(" ")[0]);
            holder.kuponStartDateText.setText(outgFormat.format(fmtDate));
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and the date view keeps its old text,
            // which may belong to a recycled row.
            e.printStackTrace();
        }

        // single-digit hours get a leading zero
        if(multipleTip.getInsertDate().split(" ")[1].split(":")[0].length()==1){
            // The insert date must contain a space, or indexing [1] throws. E.g. "9:05" becomes
            // "09:05", while "14:30" is shown unchanged.
            holder.kuponStartTimeText.setText("0"+multipleTip.getInsertDate().split(" ")[1]);
        }else{
            holder.kuponStartTimeText.setText(multipleTip.getInsertDate().split(" ")[1]);
        }

        // Shows the number of single tips, then a space, then the fixtures_count string, e.g.
        // three tips give "3 " followed by that string.
        holder.kuponMacCountText.setText(String.valueOf(multipleTip.getSingleTips().size()) + " "+mInflater.getContext().getResources().getString(R.string.fixtures_count));

        holder.kuponOranText.setText(multipleTip.getTotalOdd());
        holder.kuponTitleText.setText(multipleTip.getTitle());

        // Result "0" means lost and "1" won. Other values, or other lists, show the layout's
        // waiting text again, as a recycled row may still hold a result.
        if(multipleTip.getResult().equals("0") && (whereRV.equals("completedMultipleTips") || whereRV.equals("homePageMultipleTips"))){
            holder.fixtureResult.setTextColor(mInflater.getContext().getResources().getColor(R.color.red500));
            holder.fixtureResult.setText(mInflater.getContext().getResources().getString(R.string.lost));
        }else if(multipleTip.getResult().equals("1") && (whereRV.equals("completedMultipleTips") || whereRV.equals("homePageMultipleTips"))){
            holder.fixtureResult.setTextColor(mInflater.getContext().getResources().getColor(R.color.win_green));
            holder.fixtureResult.setText(mInflater.getContext().getResources().getString(R.string.won));
        }else{
            holder.fixtureResult.setTextColor(mInflater.getContext().getResources().getColor(R.color.orange));
            holder.fixtureResult.setText(mInflater.getContext().getResources().getString(R.string.waiting_tip_result));
        }

        // Credit wins over subscription, so a tip with both flags "on" shows only its credit. If
        // the credit flag is neither "on" nor "off" and subscription is "on", no branch matches
        // and the row keeps its recycled text.
        if(creditBoolean.equals("on")){
            // E.g. creditValue "5" is followed directly by the credit string, with no space.
            holder.creditAmount.setText(creditValue + mInflater.getContext().getResources().getString(R.string.credit));
        }else if(creditBoolean.equals("off") && subscriptionBoolean.equals("on")){
            holder.creditAmount.setText(mInflater.getContext().getResources().getString(R.string.subscription_tips));
        }else if(freeBoolean.equals("on")){
            holder.creditAmount.setText(mInflater.getContext().getResources().getString(R.string.free_multiple_tip));
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return multipleTipList.size();
    }

    public MultipleTip getItem(int id) {
        return multipleTipList.get(id);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView kuponStartDateText, kuponStartTimeText;
        TextView kuponTitleText,kuponOranText;
        TextView kuponMacCountText,creditAmount;
        TextView fixtureResult;

        ViewHolder(View itemView) {
            super(itemView);
            // The holder is itself the click listener, so one listener object serves the row for
            // its whole lifetime.
            itemView.setOnClickListener(this);
            kuponStartDateText = (TextView) itemView.findViewById(R.id.kuponStartDateText);
            kuponStartTimeText = (TextView) itemView.findViewById(R.id.kuponStartTimeText);
            kuponTitleText = (TextView) itemView.findViewById(R.id.kuponNameText);
            kuponOranText = (TextView) itemView.findViewById(R.id.toplamOranText);
            kuponMacCountText = (TextView) itemView.findViewById(R.id.kuponMacSayisiText);
            creditAmount = (TextView) itemView.findViewById(R.id.kuponKrediText);
            fixtureResult = (TextView) itemView.findViewById(R.id.kuponResultText);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the click happens, so it stays current after rows move.
            // During a pending layout update it can be RecyclerView.NO_POSITION, and that value is
            // forwarded unchanged.
            if (mClickListener != null) mClickListener.onMultipleTipsClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(MultipleTipClickListener itemClickListener) {
        // The listener can be set or replaced at any time; clicks that arrive before one is set
        // are ignored.
        this.mClickListener = itemClickListener;
    }

    // implemented to respond to click events
    public interface MultipleTipClickListener {
        void onMultipleTipsClick(View view, int position);
    }

}
