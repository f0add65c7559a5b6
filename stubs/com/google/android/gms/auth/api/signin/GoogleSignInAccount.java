// Stand-in for the Google Sign-In library (a sign-in service, not rebuilt here): the signed-in
// account as read from the result Intent's extras.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String displayName, givenName, email, id;
    private final Uri photoUrl;

    GoogleSignInAccount(String displayName, String givenName, String email, String id, Uri photoUrl) {
        this.displayName = displayName;
        this.givenName = givenName;
        this.email = email;
        this.id = id;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
