/*
 * Robolectric test of the app's start, run with the test backend already started. It checks that
 * night mode and billing are set up before any activity exists, that LoginActivity shows its
 * sign-in button when no user is stored, and that once a signed-in user is stored a fresh
 * LoginActivity starts MainActivity and finishes itself.
 */
package com.mivizo.modu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.mivizo.modu.activities.LoginActivity;
import com.mivizo.modu.activities.MainActivity;
import com.revenuecat.purchases.Purchases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void registeredUserGoesStraightToMain() {
        TestSupport.context(); // the backend is up before the app reads its address
        // Night mode and Purchases must already be set up here, before any activity is built;
        // getSharedInstance throws if nothing has configured Purchases.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertNotNull(Purchases.getSharedInstance());

        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(first.findViewById(R.id.sign_in_button));

        // The user is stored only after the first activity is built, so just the second
        // LoginActivity sees the signed-in state when it is created.
        TestSupport.signedIn("Ali", "ali@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Robolectric gives null when no activity was started, so a missing hand-over shows up as
        // a NullPointerException on the next line.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing()); // Back from MainActivity leaves the app
    }
}
