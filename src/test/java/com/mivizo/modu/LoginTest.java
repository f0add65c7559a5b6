/*
 * Drives the login screen through Robolectric against the test backend that TestSupport brings up.
 * Each test opens a fresh LoginActivity with openLogin, then feeds it sign-in results or taps its
 * policy links. Because the app answers these asynchronously, results are read back with waitFor
 * on started activities, toasts, stored preferences and the backend's own records. The
 * policy-error test edits the shared TestSupport.server and puts the entry back afterwards so
 * later tests see the full policy set.
 */
package com.mivizo.modu;

import static com.mivizo.modu.HomeTest.text;
import static com.mivizo.modu.TestSupport.context;
import static com.mivizo.modu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.gson.JsonObject;
import com.mivizo.modu.activities.LoginActivity;
import com.mivizo.modu.activities.MainActivity;
import com.mivizo.modu.activities.PolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Compared for exact equality with the latest toast, so it must match the app's message
     * character for character.
     */
    private static final String POLICY_ERROR = "Sözleşme metnine erişilirken hata oluştu. Lütfen tekrar deneyiniz.";

    private static LoginActivity openLogin() {
        TestSupport.context(); // the backend is up before the app reads its address
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Builds the data intent a successful Google sign-in hands back. The display name is the given
     * name plus " Test", which the first test later finds in retrieve_user.php's answer, and the
     * id is "g-" plus the given name.
     */
    private static Intent account(String email, String givenName) {
        return new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, email)
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, givenName + " Test")
                .putExtra(GoogleSignIn.EXTRA_GIVEN_NAME, givenName)
                .putExtra(GoogleSignIn.EXTRA_ID, "g-" + givenName);
    }

    @Test
    public void googleSignInSavesTheUserAndOpensMain() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // startActivityForResult is recorded in both of Robolectric's queues, and reading it here
        // takes it off the plain queue, so the peek below can only see the activity started after
        // sign-in.
        assertEquals(request.intent, shadowOf(login).getNextStartedActivity());

        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, account("zeynep@example.com", "Zeynep"));
        // The login result goes through the backend before MainActivity starts, so the test polls
        // instead of asserting straight away.
        waitFor("MainActivity", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // Registration, the given name and the "normal" type all have to be in preferences before
        // MainActivity runs, because later screens read them from there.
        assertTrue(Utils.getBoolean("userRegistered", context()));
        assertEquals("Zeynep", Utils.getString("userName", context()));
        assertEquals("normal", Utils.getString("userType", context()));
        assertTrue(TestSupport.call("retrieve_user.php?email=zeynep@example.com").contains("Zeynep Test"));
    }

    @Test
    public void cancelledOrBannedSignInStaysOnLogin() {
        LoginActivity login = openLogin();
        // A cancelled result carries no data intent, and the screen must toast the failure rather
        // than fail on the null.
        login.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertEquals("Google Sign-In failed", ShadowToast.getTextOfLatestToast());

        login.onActivityResult(9001, Activity.RESULT_OK, account("mehmet@example.com", "Mehmet"));
        // This account is expected to be banned on the backend, so the ban flag is stored, the
        // user stays unregistered and nothing new is started.
        waitFor("the banned toast", () -> login.getString(R.string.user_banned_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("true", Utils.getString("userBanStatus", context()));
        assertFalse(Utils.getBoolean("userRegistered", context()));
        assertNull(shadowOf(login).getNextStartedActivity());

        // The activity is built while the backend is unreachable, so the sign-in request fails
        // inside the app.
        LoginActivity offline = TestSupport.offline(LoginTest::openLogin);
        // The latest toast already reads "Google Sign-In failed" from the cancelled case above, so
        // waiting on its text would pass at once. Counting toasts makes the wait last until a new
        // one appears.
        int toasts = ShadowToast.shownToastCount();
        offline.onActivityResult(9001, Activity.RESULT_OK, account("deniz@example.com", "Deniz"));
        waitFor("the failed toast", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Google Sign-In failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void policyLinksOpenTheTextAndBackReturnsToLogin() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.user_policy_text).performClick();
        waitFor("the user agreement", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(login.getString(R.string.user_policy),
                shadowOf(login).getNextStartedActivity().getStringExtra("policyTitle"));

        login.findViewById(R.id.privacy_policy_text).performClick();
        waitFor("the privacy policy", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        assertEquals(login.getString(R.string.privacy_policy), text(policy.getWindow().getDecorView(), R.id.policy_title));
        // The expected body is read from the server's own policy JSON, so the check follows
        // whatever text the test backend serves under that key.
        String expected = TestSupport.server.policies.getAsJsonObject("gizlilik_politikasi").get("text").getAsString();
        assertEquals(expected, text(policy.getWindow().getDecorView(), R.id.policy_text));

        // Back on the policy screen starts LoginActivity and finishes itself instead of only
        // popping the activity.
        policy.onBackPressed();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(policy.isFinishing());
    }

    @Test
    public void policyErrorAnswerGivesTheToast() {
        LoginActivity login = openLogin();
        JsonObject removed;
        // The edit holds the server object's monitor, so it does not interleave with code that
        // synchronizes on the same object while answering requests.
        synchronized (TestSupport.server) {
            removed = TestSupport.server.policies.remove("kullanici_sozlesmesi").getAsJsonObject();
        }
        try {
            login.findViewById(R.id.user_policy_text).performClick();
            waitFor("the error toast", () -> POLICY_ERROR.equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            synchronized (TestSupport.server) {
                TestSupport.server.policies.add("kullanici_sozlesmesi", removed);
            }
        }
    }
}
