/*
 * Runs the in-app store screen. On creation it fills the header from stored user values, loads the
 * product list from the app server with Retrofit, puts credit packs in a two-column grid and gives
 * the three subscription cards their icons, then asks the Purchases library for its offerings to
 * fill in prices. Tapping a credit pack or a subscription card starts a store purchase through
 * Purchases. When the purchase completes, a fetchPurchase task reports the purchase token, product
 * id and order id to the server and shows a success or failure toast. The purchase paths read
 * offeringsListed, so they depend on the offerings having arrived first.
 */
package com.mivizo.modu.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivizo.modu.PostClass;
import com.mivizo.modu.R;
import com.mivizo.modu.Utils;
import com.mivizo.modu.adapters.ProductAdapter;
import com.mivizo.modu.interfaces.ProductApiService;
import com.mivizo.modu.models.Product;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MarketActivity extends AppCompatActivity implements ProductAdapter.ItemClickListener, View.OnClickListener {
    PostClass post = new PostClass();
    RecyclerView productsRV;
    ProductAdapter productAdapter;
    /**
     * This same list instance is handed to ProductAdapter, so it is filled in place and followed
     * by notifyDataSetChanged rather than being replaced.
     */
    List<Product> creditProducts = new ArrayList<>();
    /**
     * Replaced by the server response body; it holds both credit packs and subscription products.
     */
    List<Product> allProductsList = new ArrayList<>();
    CardView weekSubsCard, monthSubsCard, yearSubsCard;
    TextView dateTitle, weekSubsTitle, monthSubsTitle, yearSubsTitle, weekSubsDetail, monthSubsDetail, yearSubsDetail, weekSubsPrice, monthSubsPrice, yearSubsPrice;
    ImageView profileImage, weekSubsIcon, monthSubsIcon, yearSubsIcon;
    TextView creditAmountText;
    TextView cancelSubsription;
    String userPhotoURLString;
    String userEmail;
    private Package paket1Package, paket2Package, paket3Package;
    /**
     * Null until getOfferings succeeds; onItemClick and the three subscribe methods dereference
     * it.
     */
    Offerings offeringsListed;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);

        dateTitle = findViewById(R.id.dateTV);
        progressBar = findViewById(R.id.progressBar);
        // Visible while products load; only the successful response path hides it.
        progressBar.setVisibility(View.VISIBLE);
        creditAmountText = findViewById(R.id.creditAmountText);
        profileImage = findViewById(R.id.profileImage);

        weekSubsCard = findViewById(R.id.weeklySubsCard);
        monthSubsCard = findViewById(R.id.monthlySubsCard);
        yearSubsCard = findViewById(R.id.yearlySubsCard);

        weekSubsTitle = findViewById(R.id.weekSubsTitle);
        monthSubsTitle = findViewById(R.id.monthSubsTitle);
        yearSubsTitle = findViewById(R.id.yearSubsTitle);

        weekSubsDetail = findViewById(R.id.weekSubsTitle);
        monthSubsDetail = findViewById(R.id.monthSubsDetail);
        yearSubsDetail = findViewById(R.id.yearSubsDetail);

        weekSubsPrice = findViewById(R.id.weeklySubsPrice);
        monthSubsPrice = findViewById(R.id.monthlySubsPrice);
        yearSubsPrice = findViewById(R.id.yearlySubsPrice);

        monthSubsIcon = findViewById(R.id.aboneCardImage2);
        weekSubsIcon = findViewById(R.id.aboneCardImage);
        yearSubsIcon = findViewById(R.id.aboneCardImage3);

        cancelSubsription = findViewById(R.id.cancelSubsription);

        cancelSubsription.setOnClickListener(this);

        weekSubsCard.setOnClickListener(this);
        monthSubsCard.setOnClickListener(this);
        yearSubsCard.setOnClickListener(this);

        // Hidden until getProductPrices runs after a successful product response.
        weekSubsCard.setVisibility(View.GONE);
        monthSubsCard.setVisibility(View.GONE);
        yearSubsCard.setVisibility(View.GONE);

        SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy EEEE", Locale.getDefault());
        String currentDate = sdf.format(new Date());
        dateTitle.setText(currentDate);

        // Header values come from Utils storage written elsewhere, for example the credit amount
        // that MainActivity saves after its user fetch.
        userPhotoURLString = Utils.getString("userProfilePhotoURL", this);
        Glide.with(this).load(userPhotoURLString).centerCrop().placeholder(R.drawable.baseline_person_24).into(profileImage);
        creditAmountText.setText(Utils.getString("userCreditAmount", this));
        // Kept already URL-encoded because it is concatenated straight into each purchase report
        // URL.
        userEmail = Uri.encode(Utils.getString("userEmail", this));

        // set up the RecyclerView
        productsRV = findViewById(R.id.productsRV);
        int numberOfColumns = 2;
        // Two columns, so with five credit packs the grid shows three rows, the last holding one
        // item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, numberOfColumns);
        productsRV.setLayoutManager(gridLayoutManager);
        productAdapter = new ProductAdapter(this, creditProducts);
        productAdapter.setClickListener(this);
        productsRV.setAdapter(productAdapter);

        // fetch the products
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.APP_API_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ProductApiService productApiService = retrofit.create(ProductApiService.class);
        // The endpoint is declared in ProductApiService. enqueue runs the call in the background,
        // and on Android Retrofit delivers these callbacks on the main thread.
        Call<List<Product>> call = productApiService.getProducts();

        call.enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                // On a non-2xx response the error body is logged and the method returns, leaving
                // the cards hidden and the progress bar showing.
                if (!response.isSuccessful()) {
                    Log.d("productsCall", String.valueOf(response.errorBody()));
                    return;
                }

                allProductsList = response.body();

                for (Product product : allProductsList) {
                    // A package credit number other than the string "0" marks a credit pack for
                    // the grid. A "0" marks a subscription, whose image goes into the card icon
                    // matching its store id weekly_subs, monthly_subs or yearly_subs, and other
                    // ids are ignored. For example, products with credit numbers "10", "0"
                    // (weekly_subs) and "25" give a two-item grid and a weekly icon.
                    if (!product.getPackageCreditNumber().equals("0")) {
                        creditProducts.add(product);
                        Log.d("productImage", product.getPackageImage());
                    } else {
                        if (product.getPackageGooglePlayId().equals("weekly_subs")) {
                            Glide.with(MarketActivity.this).load(product.getPackageImage()).fitCenter().into(weekSubsIcon);
                        } else if (product.getPackageGooglePlayId().equals("monthly_subs")) {
                            Glide.with(MarketActivity.this).load(product.getPackageImage()).fitCenter().into(monthSubsIcon);
                        } else if (product.getPackageGooglePlayId().equals("yearly_subs")) {
                            Glide.with(MarketActivity.this).load(product.getPackageImage()).fitCenter().into(yearSubsIcon);
                        }
                    }
                }
                // Refreshes the grid, then starts the price lookup, then hides the progress bar;
                // the prices themselves arrive later through the offerings callback.
                MarketActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        productAdapter.notifyDataSetChanged();
                        getProductPrices(creditProducts);
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                Log.d("productsCall", String.valueOf(t.getLocalizedMessage()));
            }
        });

    }

    private void getProductPrices(List<Product> productList) {
        productAdapter.notifyDataSetChanged();

        // Cards are shown before their prices arrive, so until then they display their layout
        // text.
        weekSubsCard.setVisibility(View.VISIBLE);
        monthSubsCard.setVisibility(View.VISIBLE);
        yearSubsCard.setVisibility(View.VISIBLE);

        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(@NonNull Offerings offerings) {
                // Stored so later taps can find packages to purchase.
                offeringsListed = offerings;
                // Card prices come from the weekly, monthly and annual packages of the offering
                // named "Credit Packages", formatted by the store in the user's currency.
                weekSubsPrice.setText(offerings.getOffering("Credit Packages").getWeekly().getProduct().getPrice().getFormatted());
                monthSubsPrice.setText(offerings.getOffering("Credit Packages").getMonthly().getProduct().getPrice().getFormatted());
                yearSubsPrice.setText(offerings.getOffering("Credit Packages").getAnnual().getProduct().getPrice().getFormatted());

                // For each credit product, every available package in that offering is checked,
                // and a package whose identifier equals the product's store id gives the product
                // its formatted price. For example, 3 products and 5 packages make 15 comparisons,
                // and a product with no match keeps whatever price it had.
                for (Product product : productList) {
                    for (Package package1 : offerings.getOffering("Credit Packages").getAvailablePackages()) {
                        Log.d("marketActivity", product.getPackageGooglePlayId() + " " + package1.getIdentifier());
                        if (product.getPackageGooglePlayId().equals(package1.getIdentifier())) {
                            product.setPackagePrice(package1.getProduct().getPrice().getFormatted());
                        }
                    }

                }

            }

            @Override
            public void onError(@NonNull PurchasesError purchasesError) {

            }
        });
    }

    /**
     * Starts a purchase of the weekly package of the current offering. On completion the URL is
     * the credit purchase endpoint, then the encoded email, then purchase_token,
     * purchased_package_gp_id (the first SKU of the transaction) and orderID, and fetchPurchase
     * sends it to the server.
     */
    private void subscribePaket1() {
        Purchases.getSharedInstance().purchasePackage(this,
                offeringsListed.getCurrent().getWeekly(), new PurchaseCallback() {
                    @Override
                    public void onCompleted(@NonNull StoreTransaction storeTransaction, @NonNull CustomerInfo customerInfo) {
                        new fetchPurchase().execute(Utils.APP_API_CREDIT_PURCHASE + userEmail + "&purchase_token=" + storeTransaction.getPurchaseToken() + "&purchased_package_gp_id=" + storeTransaction.getSkus().get(0) + "&orderID=" + storeTransaction.getOrderId());
                    }

                    @Override
                    public void onError(@NonNull PurchasesError purchasesError, boolean b) {

                    }
                }
        );
    }

    private void subscribePaket2() {
        // Same flow as subscribePaket1, but with the monthly package of the current offering.
        Purchases.getSharedInstance().purchasePackage(this,
                offeringsListed.getCurrent().getMonthly(), new PurchaseCallback() {
                    @Override
                    public void onCompleted(@NonNull StoreTransaction storeTransaction, @NonNull CustomerInfo customerInfo) {
                        // give user credit
                        new fetchPurchase().execute(Utils.APP_API_CREDIT_PURCHASE + userEmail + "&purchase_token=" + storeTransaction.getPurchaseToken() + "&purchased_package_gp_id=" + storeTransaction.getSkus().get(0) + "&orderID=" + storeTransaction.getOrderId());
                    }

                    @Override
                    public void onError(@NonNull PurchasesError purchasesError, boolean b) {

                    }
                }
        );
    }

    private void subscribePaket3() {
        // Same flow as subscribePaket1, but with the annual package of the current offering.
        Purchases.getSharedInstance().purchasePackage(this,
                offeringsListed.getCurrent().getAnnual(), new PurchaseCallback() {
                    @Override
                    public void onCompleted(@NonNull StoreTransaction storeTransaction, @NonNull CustomerInfo customerInfo) {
                        // give user credit
                        new fetchPurchase().execute(Utils.APP_API_CREDIT_PURCHASE + userEmail + "&purchase_token=" + storeTransaction.getPurchaseToken() + "&purchased_package_gp_id=" + storeTransaction.getSkus().get(0) + "&orderID=" + storeTransaction.getOrderId());
                    }

                    @Override
                    public void onError(@NonNull PurchasesError purchasesError, boolean b) {

                    }
                }
        );
    }


    @Override
    public void onItemClick(View view, int position) {
        for (Package package1 : offeringsListed.getOffering("Credit Packages").getAvailablePackages()) {
            if (package1.getProduct().getSku().equals(creditProducts.get(position).getPackageGooglePlayId())) {
                Purchases.getSharedInstance().purchasePackage(this,
                        package1, new PurchaseCallback() {
                            @Override
                            public void onCompleted(@NonNull StoreTransaction storeTransaction, @NonNull CustomerInfo customerInfo) {
                                // Transaction details are written to standard output before the
                                // purchase is reported to the server with the same URL layout as
                                // the subscription paths.
                                System.out.println("Purchase token : " + storeTransaction.getPurchaseToken());
                                System.out.println("Order Id : " + storeTransaction.getOrderId());
                                System.out.println("Purchase time : " + storeTransaction.getPurchaseTime());
                                System.out.println("Get Skus : " + storeTransaction.getSkus().get(0));

                                // give user credit
                                new fetchPurchase().execute(Utils.APP_API_CREDIT_PURCHASE + userEmail + "&purchase_token=" + storeTransaction.getPurchaseToken() + "&purchased_package_gp_id=" + storeTransaction.getSkus().get(0) + "&orderID=" + storeTransaction.getOrderId());
                            }

                            @Override
                            public void onError(@NonNull PurchasesError purchasesError, boolean b) {

                            }
                        }
                );
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The three cards map to weekly, monthly and annual purchases; the cancel text opens the
        // store's subscription management page for this app's package through ACTION_VIEW.
        switch (view.getId()) {
            case R.id.weeklySubsCard:
                subscribePaket1();
                break;
            case R.id.monthlySubsCard:
                subscribePaket2();
                break;
            case R.id.yearlySubsCard:
                subscribePaket3();
                break;
            case R.id.cancelSubsription:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions?package=com.mivizo.modu"));
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends one purchase report: the URL passed to execute is requested in the background with the
     * shared post object, and the plain-text reply decides the toast.
     */
    public class fetchPurchase extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the request starts, so the bar shows at zero while the
            // server records the purchase.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }

        @Override
        protected String doInBackground(String... params) {
            String jsonText = null;
            try {
                // params[0] is the full report URL built in the purchase callback; an IOException
                // is printed and leaves the result null.
                jsonText = post.run(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return jsonText;
        }

        @Override
        protected void onPostExecute(String result) {
            MarketActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    // A reply of "1" means success, while "0" or a failed request (null) means
                    // failure. Any other text only hides the progress bar, with no toast.
                    if ("1".equals(result)) {
                        Toast.makeText(MarketActivity.this, getResources().getString(R.string.successfully_subscribed), Toast.LENGTH_SHORT).show();
                    } else if ("0".equals(result) || result == null) {
                        Toast.makeText(MarketActivity.this, getResources().getString(R.string.failed_subscription), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressBar.setProgress(values[0]);
        }
    }

}
