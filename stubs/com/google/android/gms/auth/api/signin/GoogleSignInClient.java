// Stand-in for the Google Sign-In library (a sign-in service, not rebuilt here): the client only
// names the sign-in screen and keeps no session.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    GoogleSignInClient() {}

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public void signOut() {}
}
