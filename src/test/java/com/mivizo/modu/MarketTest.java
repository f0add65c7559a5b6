/*
 * Exercises the credit market: listing the three credit packages and three subscriptions with
 * store-formatted prices, and recording purchases. StoreAnswers controls whether a store purchase
 * is reported as paid. openMarket waits until both the package list and the subscription cards are
 * filled. Purchase results are checked twice: user reads the backend's user record, and recorded
 * reads the purchases the fake server logged.
 */
package com.mivizo.modu;

import static com.mivizo.modu.HomeTest.row;
import static com.mivizo.modu.HomeTest.text;
import static com.mivizo.modu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mivizo.modu.activities.MarketActivity;
import com.revenuecat.purchases.StoreAnswers;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    private static MarketActivity openMarket(String email) {
        TestSupport.signedIn("Alıcı", email);
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
        RecyclerView list = market.findViewById(R.id.productsRV);
        // Three rows and a visible weekly card mean both the package query and the subscription
        // query have answered.
        waitFor("the packages", () -> list.getAdapter().getItemCount() == 3
                && market.findViewById(R.id.weeklySubsCard).getVisibility() == View.VISIBLE);
        return market;
    }

    private static String user(String email, String field) throws JSONException {
        // Uri.encode keeps a "+" in the address from being decoded as a space in the query string;
        // newUser addresses always contain one.
        return new JSONObject(TestSupport.call("retrieve_user.php?email=" + Uri.encode(email))).getString(field);
    }

    /** Packages the backend recorded for this email through insert_credit_purchase.php. */
    private static String recorded(String email) {
        // Joins matching package ids with spaces in the order the server logged them. For example,
        // a 100-credit purchase then a weekly subscription gives "kredi_100 weekly_subs", and no
        // purchases gives "".
        StringBuilder packages = new StringBuilder();
        for (JsonObject p : TestSupport.server.creditPurchases) {
            if (p.get("email").getAsString().equals(email)) {
                packages.append(p.get("package").getAsString()).append(' ');
            }
        }
        return packages.toString().trim();
    }

    @Test
    public void marketListsPackagesAndSubscriptionsWithStorePrices() {
        MarketActivity market = openMarket("ahmet@example.com");
        RecyclerView list = market.findViewById(R.id.productsRV);
        // Each row pairs a credit count with its price. The row text is the count followed by the
        // localized credit string.
        String[][] packages = {{"50", "49,99 TL"}, {"100", "89,99 TL"}, {"250", "199,99 TL"}};
        for (int i = 0; i < packages.length; i++) {
            list.scrollToPosition(i);
            View r = row(list, i).itemView;
            assertEquals(packages[i][0] + market.getString(R.string.credit), text(r, R.id.packageCreditNumber));
            assertEquals(packages[i][1], text(r, R.id.packagePrice));
        }
        View root = market.getWindow().getDecorView();
        assertEquals("29,99 TL", text(root, R.id.weeklySubsPrice));
        assertEquals("79,99 TL", text(root, R.id.monthlySubsPrice));
        assertEquals("499,99 TL", text(root, R.id.yearlySubsPrice));

        market.findViewById(R.id.cancelSubsription).performClick();
        Intent cancel = shadowOf(market).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, cancel.getAction());
        assertEquals("https", cancel.getData().getScheme());
    }

    @Test
    public void onlyPaidPurchasesReachTheBackend() throws JSONException {
        String email = SingleTipsTest.newUser(false);
        MarketActivity market = openMarket(email);
        RecyclerView list = market.findViewById(R.id.productsRV);

        row(list, 1).itemView.performClick();
        // Idling the main looper lets any callback from the unpaid attempt run, so the null toast,
        // zero credit and empty record show that nothing was granted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("0", user(email, "credit_amount"));
        assertEquals("", recorded(email));

        // From here the store reports purchases as paid. The finally block switches this off again
        // so other tests start unpaid.
        StoreAnswers.paid(true);
        try {
            row(list, 1).itemView.performClick();
            waitFor("the purchase toast", () -> ShadowToast.shownToastCount() == 1);
            assertEquals(market.getString(R.string.successfully_subscribed), ShadowToast.getTextOfLatestToast());
            assertEquals("100", user(email, "credit_amount"));
            assertEquals("kredi_100", recorded(email));

            market.findViewById(R.id.weeklySubsCard).performClick();
            waitFor("the subscription toast", () -> ShadowToast.shownToastCount() == 2);
            assertEquals(market.getString(R.string.successfully_subscribed), ShadowToast.getTextOfLatestToast());
            // A weekly subscription stores its expiry, today plus seven days in ISO form, as the
            // user type. For example, a purchase on 2025-03-01 gives "2025-03-08".
            assertEquals(LocalDate.now().plusDays(7).toString(), user(email, "user_type"));
            assertEquals("kredi_100 weekly_subs", recorded(email));
        } finally {
            StoreAnswers.paid(false);
        }
    }
}
