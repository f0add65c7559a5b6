/*
 * Checks the profile tab for a normal user, a subscriber, and a user the server does not know.
 * profile waits until MainActivity has stored the user type and register date, then switches tabs,
 * because the fragment reads those stored values when it fills its views. longDate builds the
 * expected long date strings in the same pattern the screen shows. The tests then compare view
 * text and the intents the delete and log-out buttons start.
 */
package com.mivizo.modu;

import static com.mivizo.modu.HomeTest.text;
import static com.mivizo.modu.MainShellTest.launchMain;
import static com.mivizo.modu.MainShellTest.openMain;
import static com.mivizo.modu.MainShellTest.shown;
import static com.mivizo.modu.TestSupport.context;
import static com.mivizo.modu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivizo.modu.activities.LoginActivity;
import com.mivizo.modu.activities.MainActivity;
import com.mivizo.modu.fragments.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Opens the profile tab once MainActivity has stored the user's type and register date. */
    private static View profile(MainActivity activity, String userType) {
        // Switching tabs before these values are stored would show stale or empty fields.
        waitFor("the stored user", () -> userType.equals(Utils.getString("userType", context()))
                && !Utils.getString("userRegisterDate", context()).isEmpty());
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.profile);
        waitFor("the profile", () -> shown(activity) instanceof ProfileFragment);
        return shown(activity).getView();
    }

    /**
     * Months are 1-based here and turned into GregorianCalendar's 0-based month. Under an English
     * default locale, (2025, 1, 15) gives "15 January 2025 Wednesday".
     */
    private static String longDate(int year, int month, int day) {
        return new SimpleDateFormat("d MMMM yyyy EEEE", Locale.getDefault())
                .format(new GregorianCalendar(year, month - 1, day).getTime());
    }

    @Test
    public void normalUserSeesAccountDetailsAndCanLeave() {
        MainActivity activity = openMain("ahmet@example.com");
        View view = profile(activity, "normal");
        // The credit line is the amount, a space, then the credit_2 string, and it arrives from
        // the backend after the tab opens.
        String credits = "100 " + activity.getString(R.string.credit_2);
        waitFor("the credits", () -> credits.equals(text(view, R.id.krediText)));
        assertEquals("Ahmet Yılmaz", text(view, R.id.userName));
        assertEquals("ahmet@example.com", text(view, R.id.userEmail));
        assertEquals(longDate(2025, 1, 15), text(view, R.id.userRegisterDate));
        assertEquals(activity.getString(R.string.no_active_subs), text(view, R.id.expDateTV));

        view.findViewById(R.id.deleteMyAccount).performClick();
        Intent deletion = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, deletion.getAction());
        assertTrue(deletion.getDataString().startsWith("https://"));

        // Log-out starts LoginActivity, finishes MainActivity and clears the registered flag. A
        // later launch then goes through login again.
        view.findViewById(R.id.logOutBtn).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(Utils.getBoolean("userRegistered", context()));
    }

    @Test
    public void userUnknownToTheServerKeepsTheStoredDetails() {
        MainActivity activity = launchMain("kayip@example.com");
        // No success ever arrives for this address, so the test drains pending tasks instead of
        // waiting for a value.
        TestSupport.finishTasks(); // the shell's and home's user requests get the server's error
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.profile);
        waitFor("the profile", () -> shown(activity) instanceof ProfileFragment);
        // Drains the profile fragment's own user request so its error answer has been handled
        // before the views are read.
        TestSupport.finishTasks();
        View view = shown(activity).getView();
        // After the failed lookups the screen still shows the name and email that signedIn stored.
        assertEquals("Ahmet", text(view, R.id.userName));
        assertEquals("kayip@example.com", text(view, R.id.userEmail));
    }

    @Test
    public void subscriberSeesTheExpiryDate() {
        MainActivity activity = openMain("ayse@example.com");
        // For subscribers the stored type is the expiry date itself, and the profile shows it in
        // long form on expDateTV.
        View view = profile(activity, "2099-12-31");
        waitFor("the subscriber's name", () -> "Ayşe Demir".equals(text(view, R.id.userName)));
        assertEquals(longDate(2099, 12, 31), text(view, R.id.expDateTV));
        assertEquals(longDate(2024, 11, 3), text(view, R.id.userRegisterDate));
        assertEquals("20 " + activity.getString(R.string.credit_2), text(view, R.id.krediText));
    }
}
