/*
 * Puts Google sign-in in front of the app. A stored userRegistered flag sends the user straight to
 * MainActivity; otherwise the login layout is shown. Its sign-in button launches the Google
 * sign-in intent, and its two policy links fetch text through Retrofit and open PolicyActivity
 * with it. The sign-in result reaches onActivityResult, which hands the account's name, email and
 * id to a background googleSignIn task. That task's onPostExecute parses the JSON reply and only
 * on success stores the profile and opens MainActivity. The fields assigned in onCreate's else
 * branch stay null on the redirect path.
 */
package com.mivizo.modu.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.mivizo.modu.PostClass;
import com.mivizo.modu.R;
import com.mivizo.modu.Utils;
import com.mivizo.modu.interfaces.PolicyApiService;
import com.mivizo.modu.models.PolicyResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends AppCompatActivity {

    /**
     * Built only when the login layout is shown, which is also the only time the button that uses
     * it exists.
     */
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Lets onActivityResult tell the sign-in result apart from any other activity result.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Used by every googleSignIn task; run(url) returns a String that is parsed as JSON, or throws
     * IOException.
     */
    PostClass post = new PostClass();
    /**
     * Retrofit requires a base URL ending in '/', which the default host value does.
     */
    private static final String BASE_URL = Utils.APP_API_HOST;
    private PolicyApiService policyApiService;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // The flag is written after a successful sign-in. When it is true, the login UI is never
        // inflated and finish removes this activity so Back does not return to it.
        if (Utils.getBoolean("userRegistered", LoginActivity.this)) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        } else {
            setContentView(R.layout.activity_login);

            // Configure Google Sign In
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .build();

            // The options ask for the email, which the backend request and the stored userEmail
            // later read from the account.
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

            // Used only for policy fetches; the Gson converter maps the JSON body onto
            // PolicyResponse.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            policyApiService = retrofit.create(PolicyApiService.class);

            // Initialize SharedPreferences
            sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);

            MaterialButton signInButton = findViewById(R.id.sign_in_button);
            signInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    // The result comes back through onActivityResult under RC_SIGN_IN.
                    startActivityForResult(signInIntent, RC_SIGN_IN);
                }
            });
            TextView privacyPolicyText = findViewById(R.id.privacy_policy_text);
            privacyPolicyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key chooses which policy text the backend returns.
                    Call<PolicyResponse> call = policyApiService.getPolicy("gizlilik_politikasi");

                    call.enqueue(new Callback<PolicyResponse>() {
                        @Override
                        public void onResponse(Call<PolicyResponse> call, Response<PolicyResponse> response) {
                            // Retrofit delivers these callbacks on the main thread on Android, so
                            // toasting and starting an activity here is allowed. isSuccessful
                            // means HTTP 2xx; other codes and network failures show the same
                            // toast.
                            if (response.isSuccessful()) {
                                PolicyResponse policyResponse = response.body();
                                String policyText = policyResponse.getText();
                                Log.d("policyText", policyText);
                                Intent policyIntent = new Intent(LoginActivity.this, PolicyActivity.class);
                                // The text and a localized title are passed as extras keyed
                                // policyText and policyTitle.
                                policyIntent.putExtra("policyText", policyText);
                                policyIntent.putExtra("policyTitle", getResources().getString(R.string.privacy_policy));
                                startActivity(policyIntent);
                            } else {
                                Toast.makeText(LoginActivity.this, "Sözleşme metnine erişilirken hata oluştu. Lütfen tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<PolicyResponse> call, Throwable t) {
                            Toast.makeText(LoginActivity.this, "Sözleşme metnine erişilirken hata oluştu. Lütfen tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

            TextView userPolicyText = findViewById(R.id.user_policy_text);
            userPolicyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flow as the privacy link, with this key and the user_policy title.
                    Call<PolicyResponse> call = policyApiService.getPolicy("kullanici_sozlesmesi");

                    call.enqueue(new Callback<PolicyResponse>() {
                        @Override
                        public void onResponse(Call<PolicyResponse> call, Response<PolicyResponse> response) {
                            if (response.isSuccessful()) {
                                PolicyResponse policyResponse = response.body();
                                String policyText = policyResponse.getText();
                                Log.d("policyText", policyText);
                                Intent policyIntent = new Intent(LoginActivity.this, PolicyActivity.class);
                                policyIntent.putExtra("policyText", policyText);
                                policyIntent.putExtra("policyTitle", getResources().getString(R.string.user_policy));
                                startActivity(policyIntent);
                            } else {
                                Toast.makeText(LoginActivity.this, "Sözleşme metnine erişilirken hata oluştu. Lütfen tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<PolicyResponse> call, Throwable t) {
                            Toast.makeText(LoginActivity.this, "Sözleşme metnine erişilirken hata oluştu. Lütfen tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, which jumps
                // to the toast below.
                GoogleSignInAccount account = task.getResult(ApiException.class);

                // The task keeps the account because the success path stores its given name, email
                // and photo, which the reply does not carry.
                googleSignIn performSignIn = new googleSignIn(account);

                // Each value is URI-encoded so spaces or '&' cannot split the query; for example,
                // a display name 'Ada Lee' is sent as 'Ada%20Lee'. The account id is sent in the
                // password parameter.
                performSignIn.execute(Utils.APP_API_GOOGLE_SIGNIN_CHECK +
                        "?name=" + Uri.encode(account.getDisplayName()) +
                        "&email=" + Uri.encode(account.getEmail()) +
                        "&password=" + Uri.encode(account.getId()));

            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                Toast.makeText(LoginActivity.this, "Google Sign-In failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Makes the HTTP call off the main thread and handles the reply back on it. An AsyncTask
     * instance can execute only once, so each sign-in result creates a new one.
     */
    private class googleSignIn extends AsyncTask<String, Integer, String> {
        private final GoogleSignInAccount acct;

        public googleSignIn(GoogleSignInAccount acct) {
            this.acct = acct;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // params[0] is the full URL built in onActivityResult.
                return post.run(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returning null tells onPostExecute that no reply arrived.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(String result) {
            // the request failed and produced no reply
            if (result == null) {
                Toast.makeText(LoginActivity.this, "Google Sign-In failed", Toast.LENGTH_SHORT).show();
                return;
            }

            // onPostExecute already runs on the main thread, so runOnUiThread runs this Runnable
            // immediately.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        JSONObject obj = new JSONObject(result);

                        // Both values are compared as strings, and both must match. Any other
                        // status, or userBanned other than "false", goes to the banned toast.
                        // getString throws JSONException when a key is missing, which the catch
                        // below treats as a failed sign-in.
                        if (obj.getString("status").equals("Success") && obj.getString("userBanned").equals("false")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();

                            Utils.setString("userName", acct.getGivenName(), LoginActivity.this);
                            Utils.setString("userEmail", acct.getEmail(), LoginActivity.this);
                            // String.valueOf turns a null photo Uri into the text "null".
                            Utils.setString("userProfilePhotoURL", String.valueOf(acct.getPhotoUrl()), LoginActivity.this);
                            // Once this is set, later launches skip the login screen in onCreate.
                            Utils.setBoolean("userRegistered", true, LoginActivity.this);
                            Utils.setString("userBanStatus", obj.getString("userBanned"), LoginActivity.this);
                            Utils.setString("userType", obj.getString("userType"), LoginActivity.this);

                            // This activity is not finished here, unlike the redirect in onCreate.
                            Intent goNext = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(goNext);

                        } else {
                            Log.d("Perform Google Signin", obj.toString());
                            Log.d("Status", obj.getString("status"));
                            Log.d("Rooted", String.valueOf(Utils.isRooted()));
                            // Stores the reply's userBanned value on this path too; the isRooted
                            // result above is only logged.
                            Utils.setString("userBanStatus", obj.getString("userBanned"), LoginActivity.this);
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.user_banned_toast), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON or a missing key ends here with the same toast as a
                        // failed request.
                        Toast.makeText(LoginActivity.this, "Google Sign-In failed", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }
}
