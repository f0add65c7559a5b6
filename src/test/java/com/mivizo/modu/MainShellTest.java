/*
 * Checks MainActivity's shell: the header's date and credit values, bottom-navigation switching,
 * outbound links, and how the back button moves between fragments. The static helpers here are
 * reused by other test classes. launchMain signs a user in and builds the activity, openMain also
 * waits until both home lists have adapters, and shown reads whichever fragment currently sits in
 * the R.id.frame container. The navigation tests assert on shown after each step because fragment
 * changes and title updates arrive asynchronously.
 */
package com.mivizo.modu;

import static com.mivizo.modu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivizo.modu.activities.MainActivity;
import com.mivizo.modu.activities.MarketActivity;
import com.mivizo.modu.fragments.ExploreFragment;
import com.mivizo.modu.fragments.ProfileFragment;
import com.mivizo.modu.fragments.tips.multiple.MultipleTipsDetail;
import com.mivizo.modu.fragments.tips.multiple.MultipleTipsFragment;
import com.mivizo.modu.fragments.tips.single.TipsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Every tab and detail screen is placed in R.id.frame, so the fragment found there is the
     * screen the user sees.
     */
    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** MainActivity for a signed-in user, with home's answers still on their way. */
    static MainActivity launchMain(String email) {
        TestSupport.signedIn("Ahmet", email);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MainActivity openMain(String email) {
        MainActivity activity = launchMain(email);
        RecyclerView tips = activity.findViewById(R.id.singleTipsRV);
        RecyclerView coupons = activity.findViewById(R.id.multipleTipsRV);
        // Home's lists only get adapters once their backend answers arrive, so callers of openMain
        // can use them straight away.
        waitFor("the home lists", () -> tips.getAdapter() != null && coupons.getAdapter() != null);
        return activity;
    }

    @Test
    public void shellShowsDateCreditsAndNavigates() {
        MainActivity activity = openMain("ahmet@example.com");
        TextView credits = activity.findViewById(R.id.creditAmountText);
        // The credit amount is filled in from the backend after launch. 100 is the value the test
        // backend holds for this account.
        waitFor("the credit amount", () -> credits.getText().toString().equals("100"));
        assertFalse(((TextView) activity.findViewById(R.id.dateTV)).getText().toString().isEmpty());

        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.tips);
        waitFor("the tips pager", () -> shown(activity) instanceof TipsFragment);
        TextView title = activity.findViewById(R.id.dashboard_title);
        assertEquals(activity.getString(R.string.single_tips), title.getText().toString());
        nav.setSelectedItemId(R.id.multiple_tips);
        waitFor("the coupon pager", () -> shown(activity) instanceof MultipleTipsFragment);
        nav.setSelectedItemId(R.id.profile);
        waitFor("the profile", () -> shown(activity) instanceof ProfileFragment);
        // Unlike the other items, the market item starts a separate activity instead of swapping
        // the fragment.
        nav.setSelectedItemId(R.id.market);
        assertEquals(MarketActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Both social cards fire ACTION_VIEW intents, and the test only checks that the target
        // contains the platform's host fragment.
        activity.findViewById(R.id.instagramCard).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().contains("instagram"));
        activity.findViewById(R.id.telegramCard).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("t.me"));
    }

    @Test
    public void backFollowsTheTitle() {
        MainActivity activity = openMain("ahmet@example.com");
        TextView title = activity.findViewById(R.id.dashboard_title);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tips);
        waitFor("the tips pager", () -> shown(activity) instanceof TipsFragment);
        // Back from a tab returns to the home fragment and resets the title to the home string.
        activity.onBackPressed();
        waitFor("home", () -> shown(activity) instanceof ExploreFragment);
        assertEquals(activity.getString(R.string.ana_sayfa), title.getText().toString());

        RecyclerView coupons = activity.findViewById(R.id.multipleTipsRV);
        // Tapping the first coupon row on home opens its detail, which back then leaves for the
        // coupon pager rather than home.
        HomeTest.row(coupons, 0).itemView.performClick();
        waitFor("the coupon detail", () -> shown(activity) instanceof MultipleTipsDetail);
        activity.onBackPressed();
        waitFor("the coupon pager", () -> shown(activity) instanceof MultipleTipsFragment);
        assertEquals(activity.getString(R.string.multiple_tips_title), title.getText().toString());
        // A second back from the coupon pager reaches home, and the activity must still be alive.
        activity.onBackPressed();
        waitFor("home again", () -> shown(activity) instanceof ExploreFragment);
        assertFalse(activity.isFinishing());

        // Back only finishes the activity when home is already showing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
