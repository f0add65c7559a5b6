/*
 * End-to-end Robolectric tests of the coupons pager against the test backend. They cover its free,
 * special and completed tabs, buying a special coupon, and opening a finished coupon picked by
 * date. Helpers imported from the other test classes open screens and wait for rows. The detail
 * helper waits for the detail fragment after each navigation.
 */
package com.mivizo.modu;

import static com.mivizo.modu.HomeTest.row;
import static com.mivizo.modu.HomeTest.text;
import static com.mivizo.modu.MainShellTest.shown;
import static com.mivizo.modu.SingleTipsTest.buy;
import static com.mivizo.modu.SingleTipsTest.labels;
import static com.mivizo.modu.SingleTipsTest.list;
import static com.mivizo.modu.SingleTipsTest.newUser;
import static com.mivizo.modu.SingleTipsTest.openAs;
import static com.mivizo.modu.SingleTipsTest.page;
import static com.mivizo.modu.SingleTipsTest.pickDate;
import static com.mivizo.modu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivizo.modu.activities.MainActivity;
import com.mivizo.modu.fragments.tips.multiple.CompletedMultipleTips;
import com.mivizo.modu.fragments.tips.multiple.FreeMultipleTips;
import com.mivizo.modu.fragments.tips.multiple.MultipleTipsDetail;
import com.mivizo.modu.fragments.tips.multiple.MultipleTipsFragment;
import com.mivizo.modu.fragments.tips.multiple.SpecialMultipleTips;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /**
     * Waits for both the fragment type and its view, because requireView throws while the detail's
     * view is not yet created.
     */
    private static View detail(MainActivity activity) {
        waitFor("the coupon detail", () -> shown(activity) instanceof MultipleTipsDetail
                && shown(activity).getView() != null);
        return shown(activity).requireView();
    }

    @Test
    public void freeTabListsOpenFreeCoupons() {
        Fragment pager = openAs("ahmet@example.com", "normal", R.id.multiple_tips, MultipleTipsFragment.class);
        // Pages 1 and 2 are visited before page 0, so the free list is checked after the pager has
        // moved across every tab.
        page(pager, 1, SpecialMultipleTips.class);
        page(pager, 2, CompletedMultipleTips.class);
        RecyclerView free = list(page(pager, 0, FreeMultipleTips.class), R.id.tipsRV, 2);
        // Tab labels are compared joined with '|', in tab order.
        assertEquals("Ücretsiz|Özel|Sonuçlanan", labels(pager));
        assertEquals("Günün Ücretsiz Kuponu", text(row(free, 0).itemView, R.id.kuponNameText));
        assertEquals("Hafta Sonu Kombinesi", text(row(free, 1).itemView, R.id.kuponNameText));
    }

    @Test
    public void buyingAPremiumCouponOpensItsDetail() {
        Fragment pager = openAs(newUser(true), "normal", R.id.multiple_tips, MultipleTipsFragment.class);
        MainActivity activity = (MainActivity) pager.requireActivity();
        RecyclerView special = list(page(pager, 1, SpecialMultipleTips.class), R.id.tipsRV, 2); // coupons 3, 4
        row(special, 0).itemView.performClick();
        buy("Satın alma başarılı !");
        assertEquals("Premium Derbi Kuponu", text(detail(activity), R.id.kuponNameText));
        TextView credits = activity.findViewById(R.id.creditAmountText);
        // The balance is polled because it changes only after the purchase completes; 30 left
        // after a price of 20 means the user started with 50.
        waitFor("the credits after paying 20", () -> credits.getText().toString().equals("30"));
    }

    @Test
    public void completedCouponOfAPickedDayOpensItsDetail() {
        Fragment pager = openAs("ahmet@example.com", "normal", R.id.multiple_tips, MultipleTipsFragment.class);
        MainActivity activity = (MainActivity) pager.requireActivity();
        CompletedMultipleTips completed = page(pager, 2, CompletedMultipleTips.class);
        RecyclerView list = list(completed, R.id.tipsRV, 0);

        // Months are zero-based here: month 4 is May, so these picks are 2025-05-11 and then
        // 2025-05-10, matching the wait labels.
        pickDate(completed, 2025, 4, 11);
        // Waits for the May 11 list to show a row before switching days.
        row(list, 0);
        // With the answer held back, the check that the list empties cannot be passed early by new
        // rows, so row 0 below is surely a May 10 coupon.
        synchronized (TestSupport.server) { // the new day's answer waits until the old row is gone
            pickDate(completed, 2025, 4, 10);
            waitFor("the old row to go", () -> list.getChildCount() == 0);
        }
        waitFor("the coupons of 2025-05-10", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Cumartesi Premium Kuponu", text(row(list, 0).itemView, R.id.kuponNameText));

        row(list, 1).itemView.performClick(); // coupon 6: lost, three tips
        View header = detail(activity);
        assertEquals("Cumartesi Üçlü Kupon", text(header, R.id.kuponNameText));
        // The header shows a total odd of 5.14 and a match count of 3, matching the three tip rows
        // checked below.
        assertEquals("5.14", text(header, R.id.toplamOranText));
        assertEquals("3", text(header, R.id.kuponMacSayisiText));
        TextView result = header.findViewById(R.id.kuponResultText);
        assertEquals(activity.getString(R.string.lost), result.getText().toString());
        assertEquals(activity.getColor(R.color.red500), result.getCurrentTextColor());
        // The detail's own tipsRV lists the coupon's tips in order, checked by home team from
        // first to third.
        RecyclerView tips = list(shown(activity), R.id.tipsRV, 3);
        String[] homes = {"Samsunspor", "Newcastle", "Atletico Madrid"};
        for (int i = 0; i < 3; i++) {
            assertEquals(homes[i], text(row(tips, i).itemView, R.id.homeTeamName));
        }
    }
}
