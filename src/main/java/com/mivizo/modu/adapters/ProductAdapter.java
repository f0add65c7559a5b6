/*
 * Lists credit packages as RecyclerView rows showing a credit count, a price and an image. Each
 * bind first shows the price stored in the Product. It then asks the Purchases SDK for the current
 * offerings, and when they arrive it replaces that price with the store-formatted price of the
 * package whose SKU equals the product's package id. Row clicks go to a listener set through
 * setClickListener, together with the adapter position.
 */
package com.mivizo.modu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivizo.modu.R;
import com.mivizo.modu.models.Product;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    private List<Product> productArrayList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    /**
     * Every offerings callback overwrites this field, so it holds the most recent result received.
     */
    Offerings offeringsListed;

    // data is passed into the constructor
    public ProductAdapter(Context context, List<Product> productArrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.productArrayList = productArrayList;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.product_rv_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview and imageview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The credit number is followed directly by the credit string, with no space between.
        holder.packageCreditNumber.setText(productArrayList.get(position).getPackageCreditNumber() + mInflater.getContext().getResources().getString(R.string.credit));
        holder.packagePrice.setText(productArrayList.get(position).getPackagePrice());

        Glide.with(mInflater.getContext())
                .load(productArrayList.get(position).getPackageImage())
                .fitCenter()
                .placeholder(R.drawable.vip_abone)
                .into(holder.packageImage);

        // Offerings are requested on every bind, and the callback arrives later using the holder
        // and position captured here. getSharedInstance expects Purchases to have been configured
        // beforehand.
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(Offerings offerings) {
                offeringsListed = offerings;
                for (com.revenuecat.purchases.Package p : offeringsListed.getCurrent().getAvailablePackages()) {
                    // show the store price of the package matching this product
                    if (productArrayList.get(position).getPackageGooglePlayId().equals(p.getProduct().getSku())) {
                        holder.packagePrice.setText(p.getProduct().getPrice().getFormatted());
                    }
                }
            }

            @Override
            public void onError(PurchasesError error) {

            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return productArrayList.size();
    }

    // convenience method for getting data at click position
    public Product getItem(int id) {
        return productArrayList.get(id);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView packageName;
        TextView packagePrice;
        TextView packageCreditNumber;
        ImageView packageImage;

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            packagePrice = (TextView) itemView.findViewById(R.id.packagePrice);
            packageCreditNumber = (TextView) itemView.findViewById(R.id.packageCreditNumber);
            packageImage = (ImageView) itemView.findViewById(R.id.packageImage);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the click happens and can be RecyclerView.NO_POSITION
            // during a pending layout update.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
