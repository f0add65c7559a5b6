/*
 * Shows the signed-in user's profile in two passes. onCreateView first fills name, email, photo,
 * register date and subscription state from values read through Utils.getString. It also wires the
 * delete-account link and the logout button, then starts fetchUserInfo to load fresh data from the
 * server. When that task returns, it overwrites name and email and sets the credit text from the
 * JSON reply. The task reuses the two SimpleDateFormat fields and userRegisterDateString, which
 * onCreateView sets before starting it.
 */
package com.mivizo.modu.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.button.MaterialButton;
import com.mivizo.modu.PostClass;
import com.mivizo.modu.R;
import com.mivizo.modu.Utils;
import com.mivizo.modu.activities.LoginActivity;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment {
    TextView userName, userEmail, userRegisterDate, userExpDate, userKredi, deleteMyAccount;
    ImageView profileImage;
    View view;
    String userNameString, userEmailString, userPhotoURLString, userRegisterDateString, userTypeString;
    SimpleDateFormat outgFormat, incFormat;
    MaterialButton logoutBtn;
    GoogleSignInOptions googleSignInOptions;
    GoogleSignInClient googleSignInClient;
    PostClass post = new PostClass();
    public ProfileFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.profile_fragment, container, false);
        userEmail = view.findViewById(R.id.userEmail);
        userName = view.findViewById(R.id.userName);
        profileImage = view.findViewById(R.id.profileImage);
        userRegisterDate = view.findViewById(R.id.userRegisterDate);
        logoutBtn = view.findViewById(R.id.logOutBtn);
        userExpDate = view.findViewById(R.id.expDateTV);
        userKredi = view.findViewById(R.id.krediText);
        deleteMyAccount = view.findViewById(R.id.deleteMyAccount);
        // Opens the account-deletion form in whatever app handles ACTION_VIEW for that web
        // address.
        deleteMyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://forms.example/account-deletion";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        // The client is created here so the logout button can sign the Google account out.
        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(getContext(), googleSignInOptions);
        userNameString = Utils.getString("userName", getContext());
        userEmailString = Utils.getString("userEmail", getContext());
        userPhotoURLString = Utils.getString("userProfilePhotoURL", getContext());
        userRegisterDateString = Utils.getString("userRegisterDate", getContext());
        userTypeString = Utils.getString("userType", getContext());

        // Glide loads the stored photo URL, cropped to fill the view, and shows a generic person
        // icon until the image arrives.
        Glide.with(getContext()).load(userPhotoURLString)
                .centerCrop()
                .placeholder(R.drawable.baseline_person_24)
                .into(profileImage);
        userName.setText(userNameString);
        userEmail.setText(userEmailString);
        outgFormat = new SimpleDateFormat("d MMMM yyyy EEEE", Locale.getDefault());
        incFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Only the text before the first space is parsed, as yyyy-MM-dd. It is shown again as day,
        // full month name, year and weekday in the default locale. If it does not parse, the text
        // from the layout stays as it is.
        String[] dateSplit = userRegisterDateString.split(" ");
        String dateNow = dateSplit[0];
        try {
            Date incDate = incFormat.parse(dateNow);
            userRegisterDate.setText(outgFormat.format(incDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // userType holds either "normal" or the subscription expiry date
        if(userTypeString.equals("normal")){
            userExpDate.setText(getContext().getResources().getString(R.string.no_active_subs));
        }else{
            try{
                // Any value other than "normal" is read as a yyyy-MM-dd expiry date and shown in
                // the long format. A value that does not parse leaves the field unchanged.
                Date incomingDate = incFormat.parse(userTypeString);
                userExpDate.setText(outgFormat.format(incomingDate));
            }catch (ParseException e){
                e.printStackTrace();
            }
        }

        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signs out of Google, clears the userRegistered flag, then opens LoginActivity
                // and finishes the host activity, so back does not return here.
                googleSignInClient.signOut();
                Utils.setBoolean("userRegistered", false,  getContext());
                getActivity().startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().finish();
            }
        });

        // The email is percent-encoded with Uri.encode before it is appended to the retrieve-user
        // URL, so characters such as @ and + are escaped in the request.
        new fetchUserInfo().execute(Utils.APP_API_RETRIEVE_USER+Uri.encode(Utils.getString("userEmail", getContext())));

        return view;
    }
    /**
     * Fetches the user record off the main thread. doInBackground runs post.run on the given URL
     * and returns the body text, or null when that throws IOException. onPostExecute then applies
     * the result to the views.
     */
    public class fetchUserInfo extends AsyncTask<String, Integer, String>{

        @Override
        protected void onPreExecute(){

        }

        @Override
        protected String doInBackground(String... params){
            String response = null;
            try{
                response = post.run(params[0]);
            }catch(IOException e){
                e.printStackTrace();
            }
            return response;
        }
        @Override
        protected void onProgressUpdate(Integer... values){

        }

        @Override
        protected void onPostExecute(final String result){

            // A failed request leaves the values from onCreateView on screen.
            if(result == null){
                return;
            }
            if(getActivity() != null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Fields are read in order: name, email, credit_amount. A missing key
                            // throws JSONException and stops the later ones, so a reply without
                            // "email" leaves the credit text unset.
                            JSONObject userObject = new JSONObject(result);

                                userName.setText(userObject.getString("name"));
                                userEmail.setText(userObject.getString("email"));
                                userKredi.setText(userObject.getString("credit_amount")+" "+getContext().getResources().getString(R.string.credit_2));

                                // The register date comes from the stored string again, not from
                                // the reply, so this repeats the format step from onCreateView.
                                String[] dateSplit = userRegisterDateString.split(" ");
                                String dateNow = dateSplit[0];
                                try {
                                    Date incDate = incFormat.parse(dateNow);
                                    userRegisterDate.setText(outgFormat.format(incDate));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
