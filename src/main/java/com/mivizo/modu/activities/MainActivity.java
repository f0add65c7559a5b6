/*
 * Runs the main screen: a bottom navigation bar swaps fragments into the frame container and keeps
 * the window title and the dashboard title text in step with the chosen tab, while the market tab
 * opens a separate activity instead. A background retrieveUser task fetches the user record by the
 * stored email, saves user type, register date and credit amount through Utils, and shows the
 * credit amount. That fetch runs on creation, whenever dataPass is called, and on some back
 * presses. Back handling reads the dashboard and window titles to decide whether to return to the
 * explore fragment, return to the multiple tips list, or close the activity.
 */
package com.mivizo.modu.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mivizo.modu.PostClass;
import com.mivizo.modu.R;
import com.mivizo.modu.Utils;
import com.mivizo.modu.fragments.ExploreFragment;
import com.mivizo.modu.fragments.ProfileFragment;
import com.mivizo.modu.fragments.tips.multiple.MultipleTipsFragment;
import com.mivizo.modu.fragments.tips.single.TipsFragment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    TextView creditAmountText;
    TextView dateTitle;
    /**
     * Its text doubles as the record of which screen is showing, because onBackPressed compares it
     * against string resources, so every navigation path that changes the fragment also sets this
     * text.
     */
    TextView dashboardTitle;
    private BottomNavigationView bottomNavigationView;
    ImageView instagramCard, telegramCard;
    /**
     * Shared by every retrieveUser task; each task calls its run method with the request URL from
     * doInBackground.
     */
    PostClass post = new PostClass();
    String userPhotoURLString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dashboardTitle = findViewById(R.id.dashboard_title);

        dateTitle = findViewById(R.id.dateTV);
        creditAmountText = findViewById(R.id.creditAmountText);
        instagramCard = findViewById(R.id.instagramCard);
        telegramCard = findViewById(R.id.telegramCard);
        instagramCard.setOnClickListener(this);
        telegramCard.setOnClickListener(this);
        // The pattern gives the day number, full month name, year and full weekday name in the
        // device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy EEEE", Locale.getDefault());
        String currentDate = sdf.format(new Date());
        dateTitle.setText(currentDate);

        // The stored email is URL-encoded before it is appended to the API prefix, so characters
        // such as @ or + survive in the query string.
        String retrieveUserURLString = Utils.APP_API_RETRIEVE_USER + Uri.encode(Utils.getString("userEmail", this));
        retrieveUser retrieveUserTask = new retrieveUser();
        // The request runs off the UI thread, and its result reaches the screen only in
        // onPostExecute, so the credit text keeps its layout value until then.
        retrieveUserTask.execute(retrieveUserURLString);

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Returning true marks the tapped item as selected. The market branch also returns
                // true, although it starts another activity rather than replacing the fragment.
                // Any other id returns false, so the selection does not change.
                int id = item.getItemId();

                if (id == R.id.home) {
                    loadFragment(new ExploreFragment());
                    setTitle(getResources().getString(R.string.ana_sayfa));
                    dashboardTitle.setText(getResources().getString(R.string.ana_sayfa));
                    return true;

                } else if (id == R.id.tips) {
                    loadFragment(new TipsFragment());
                    setTitle(getResources().getString(R.string.single_tips));
                    dashboardTitle.setText(getResources().getString(R.string.single_tips));
                    return true;

                } else if (id == R.id.multiple_tips){
                    loadFragment(new MultipleTipsFragment());
                    setTitle(getResources().getString(R.string.multiple_tips_title));
                    dashboardTitle.setText(getResources().getString(R.string.multiple_tips_title));
                    return true;
                } else if (id == R.id.profile) {
                    // move to profile fragment
                    loadFragment(new ProfileFragment());
                    setTitle(getResources().getString(R.string.profile));
                    dashboardTitle.setText(getResources().getString(R.string.profile));
                    return true;
                } else if (id == R.id.market) {
                    // start MarketActivity
                    startActivity(new Intent(MainActivity.this, MarketActivity.class));
                    return true;
                }
                return false;

            }
        });

        // default fragment
        loadFragment(new ExploreFragment());
        // Only the window title is set here; dashboardTitle keeps whatever text the layout gives
        // it until a tab is picked, and that text is what onBackPressed inspects first.
        setTitle(getResources().getString(R.string.ana_sayfa));
    }
    // load fragment method
    private boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            // replace removes whatever fragment is in the frame container, and no back stack entry
            // is added, so the system back key never pops fragments; onBackPressed handles going
            // back by comparing titles instead.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
            return true;
        }
        return false;
    }

    // set the dashboard title and refresh the user data
    public void dataPass(String title) {
        // Public so that code holding this activity can set the dashboard title; it also refetches
        // the user so the credit count reflects any change made on the calling screen.
        dashboardTitle.setText(title);
        String retrieveUserURLString = Utils.APP_API_RETRIEVE_USER + Uri.encode(Utils.getString("userEmail", this));
        retrieveUser retrieveUserTask = new retrieveUser();
        retrieveUserTask.execute(retrieveUserURLString);
    }

    /**
     * Fetches the user JSON from the URL given as the first execute parameter; doInBackground
     * returns the raw text, or null when the request throws IOException.
     */
    private class retrieveUser extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPostExecute(String result) {
            // A null result means the request failed, so nothing is stored and the credit text
            // keeps its last value.
            if (result == null) {
                return;
            }
            // onPostExecute already runs on the UI thread, so both runOnUiThread wrappers run
            // their Runnable at once, and JSON parsing happens on the UI thread too.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A missing user_type, register_date or credit_amount key makes getString
                        // throw JSONException, which is printed. Values stored before the failing
                        // key stay saved, and the later stores and the credit text update are
                        // skipped.
                        JSONObject response = new JSONObject(result);

                        // Saved under userType, userRegisterDate and userCreditAmount;
                        // MarketActivity reads userCreditAmount from this storage to fill its own
                        // credit header.
                        Utils.setString("userType", response.getString("user_type"), MainActivity.this);
                        Utils.setString("userRegisterDate", response.getString("register_date"), MainActivity.this);
                        Utils.setString("userCreditAmount", response.getString("credit_amount"), MainActivity.this);

                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    creditAmountText.setText(response.getString("credit_amount"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            String jsonText = null;
            try {
                // params[0] is the single URL passed to execute.
                jsonText = post.run(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return jsonText;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }
    }



    private void showBottomSheetDialog() {
        // Inflates bottom_sheet_dialog into a bottom sheet and shows it; the row views it looks up
        // get no listeners here.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog);
        LinearLayout copyLinearLayout = bottomSheetDialog.findViewById(R.id.copyLinearLayout);
        LinearLayout shareLinearLayout = bottomSheetDialog.findViewById(R.id.shareLinearLayout);
        LinearLayout uploadLinearLayout = bottomSheetDialog.findViewById(R.id.uploadLinearLayout);
        LinearLayout download = bottomSheetDialog.findViewById(R.id.download);
        LinearLayout delete = bottomSheetDialog.findViewById(R.id.delete);
        bottomSheetDialog.show();

    }

    @Override
    public void onBackPressed() {
        // Which screen is showing is inferred by comparing the dashboard title text with these
        // string resources.
        boolean isSingleTipsTitle = dashboardTitle.getText().toString().equals(getString(R.string.single_tips_title));
        boolean isMultipleTipsTitle = dashboardTitle.getText().toString().equals(getString(R.string.multiple_tips_title));
        boolean isProfileTitle = dashboardTitle.getText().toString().equals(getString(R.string.profile));

        // From any of these three screens, back returns to the explore fragment, resets both
        // titles and refreshes the user data instead of leaving.
        if (isSingleTipsTitle || isMultipleTipsTitle || isProfileTitle) {
            loadFragment(new ExploreFragment());
            setTitle(getResources().getString(R.string.ana_sayfa));
            dashboardTitle.setText(getResources().getString(R.string.ana_sayfa));
            String retrieveUserURLString = Utils.APP_API_RETRIEVE_USER + Uri.encode(Utils.getString("userEmail", this));
            retrieveUser retrieveUserTask = new retrieveUser();
            retrieveUserTask.execute(retrieveUserURLString);
        } else {
            // Otherwise the window title decides. "Kupon Detay" goes back to the multiple tips
            // list, while the app name or the ana_sayfa title refreshes the user and finishes. Any
            // other title makes back do nothing, since super.onBackPressed is never called.
            if (getTitle().equals("Kupon Detay")) {
                loadFragment(new MultipleTipsFragment());
                setTitle(getResources().getString(R.string.multiple_tips_title));
                dashboardTitle.setText(getResources().getString(R.string.multiple_tips_title));
                String retrieveUserURLString = Utils.APP_API_RETRIEVE_USER + Uri.encode(Utils.getString("userEmail", this));
                retrieveUser retrieveUserTask = new retrieveUser();
                retrieveUserTask.execute(retrieveUserURLString);
            } else if (getTitle().equals(getResources().getString(R.string.app_name)) || getTitle().equals(getResources().getString(R.string.ana_sayfa))) {
                String retrieveUserURLString = Utils.APP_API_RETRIEVE_USER + Uri.encode(Utils.getString("userEmail", this));
                retrieveUser retrieveUserTask = new retrieveUser();
                retrieveUserTask.execute(retrieveUserURLString);
                // finish closes this activity in place of the default back behaviour.
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each card opens its profile link with ACTION_VIEW, which leaves the choice of app or
        // browser to the system; other ids do nothing.
        switch (view.getId()) {
            case R.id.instagramCard:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://instagram.com/example_account"));
                startActivity(intent);
                break;
            case R.id.telegramCard:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://t.me/example_channel"));
                startActivity(i);
                break;
        }
    }
}
