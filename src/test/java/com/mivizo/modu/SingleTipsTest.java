/*
 * Tests the single-tips pager: its four tabs, AI tips, locked premium tips, buying with credits,
 * and the completed tab's date filter. The static helpers are shared with other test classes.
 * newUser creates backend accounts, openAs opens a bottom-bar pager, page selects a tab and
 * returns its child fragment, list waits for an exact row count, and pickDate and buy drive the
 * date picker and the purchase dialog. lock reads the visibility of the lock and content views in
 * a row to tell whether it is unlocked.
 */
package com.mivizo.modu;

import static com.mivizo.modu.HomeTest.row;
import static com.mivizo.modu.HomeTest.text;
import static com.mivizo.modu.MainShellTest.openMain;
import static com.mivizo.modu.MainShellTest.shown;
import static com.mivizo.modu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mivizo.modu.activities.MainActivity;
import com.mivizo.modu.fragments.tips.single.AITips;
import com.mivizo.modu.fragments.tips.single.CompletedTips;
import com.mivizo.modu.fragments.tips.single.FreeTips;
import com.mivizo.modu.fragments.tips.single.PremiumTips;
import com.mivizo.modu.fragments.tips.single.TipsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.StringJoiner;
import java.util.UUID;

/**
 * A 2000dp-tall screen lets all rows of a list be laid out at once, which lock needs because it
 * returns "none" for a row without a view holder.
 */
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class SingleTipsTest {

    /** A new normal user with 0 credits, or 50 when funded; its address holds a "+". */
    static String newUser(boolean funded) {
        // Eight UUID characters make each address new, so earlier runs' credits or purchases do
        // not carry over. The "+" tests that addresses are encoded in requests.
        String email = "u+" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        TestSupport.call("insert_google_signin.php?name=Yeni&email=" + Uri.encode(email) + "&password=1");
        if (funded) {
            TestSupport.call("insert_credit_purchase.php?email=" + Uri.encode(email)
                    + "&purchase_token=t&purchased_package_gp_id=kredi_50&orderID=o");
        }
        return email;
    }

    /** Opens a pager from the bottom bar once retrieve_user has stored the user type. */
    static Fragment openAs(String email, String userType, int navItem, Class<? extends Fragment> type) {
        MainActivity activity = openMain(email);
        // Access rules depend on the stored type ("normal" or an expiry date), so the pager is
        // opened only after retrieve_user has stored it.
        waitFor("the user type", () -> Utils.getString("userType", activity).equals(userType));
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(navItem);
        waitFor(type.getSimpleName(), () -> type.isInstance(shown(activity)) && shown(activity).getView() != null);
        return shown(activity);
    }

    /** Selects a tab; the page's fragment once its view exists. */
    static <T extends Fragment> T page(Fragment pager, int tab, Class<T> type) {
        ((TabLayout) pager.requireView().findViewById(R.id.tabs)).getTabAt(tab).select();
        // Tab pages live in the pager's child fragment manager. Waiting for a view means
        // requireView in the helpers below will not throw.
        waitFor(type.getSimpleName(), () -> pager.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return pager.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().get();
    }

    static RecyclerView list(Fragment page, int id, int count) {
        RecyclerView list = page.requireView().findViewById(id);
        // Waits for an exact count, so the wait for 0 rows in the completed tab ends only once an
        // adapter is set.
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    static void pickDate(Fragment page, int year, int month, int day) {
        page.requireView().findViewById(R.id.filterByDateCard).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, so a month of 4 selects May.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void buy(String toastPart) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // String.valueOf turns a missing toast into "null", so the check cannot throw while no
        // toast has been shown yet.
        waitFor("toast " + toastPart, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(toastPart));
    }

    /** The labels each tab shows, tabs joined by "|" and labels within one tab by " / ". */
    static String labels(Fragment pager) {
        TabLayout tabs = pager.requireView().findViewById(R.id.tabs);
        StringJoiner strip = new StringJoiner("|");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ViewGroup tab = tabs.getTabAt(i).view;
            StringJoiner shown = new StringJoiner(" / ");
            for (int c = 0; c < tab.getChildCount(); c++) {
                TextView label = tab.getChildAt(c).findViewById(R.id.tabText);
                if (label != null) {
                    shown.add(label.getText());
                }
            }
            strip.add(shown.toString());
        }
        return strip.toString();
    }

    /**
     * VISIBLE is 0 and GONE is 8, so LOCKED is "0/8" (lock shown, tip hidden) and OPEN is "8/0".
     */
    private static final String LOCKED = View.VISIBLE + "/" + View.GONE, OPEN = View.GONE + "/" + View.VISIBLE;

    /** Visibility of lockContent/tahminContent in a laid-out premium row. */
    private static String lock(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "none" : holder.itemView.findViewById(R.id.lockContent).getVisibility()
                + "/" + holder.itemView.findViewById(R.id.tahminContent).getVisibility();
    }

    @Test
    public void pagerHasFourTabsAndAiTabListsOpenAiTips() {
        Fragment pager = openAs("ahmet@example.com", "normal", R.id.tips, TipsFragment.class);
        page(pager, 1, PremiumTips.class);
        page(pager, 0, FreeTips.class);
        RecyclerView ai = list(page(pager, 2, AITips.class), R.id.tipsRV, 2);
        // Only tab children holding an R.id.tabText view add a label, so each tab contributes its
        // custom label text.
        assertEquals("Ücretsiz|Premium|Yapay Zeka|Sonuçlanan", labels(pager));
        assertEquals("Liverpool", text(row(ai, 0).itemView, R.id.homeTeamName));
        assertEquals("Barcelona", text(row(ai, 1).itemView, R.id.homeTeamName));
    }

    @Test
    public void premiumTipsAreLockedAndBuyingUnlocksOnce() {
        Fragment pager = openAs(newUser(true), "normal", R.id.tips, TipsFragment.class);
        // The premium list holds tips 3, 4, 5 and 9 at positions 0 to 3, and every one starts
        // locked for a normal user.
        RecyclerView premium = list(page(pager, 1, PremiumTips.class), R.id.tipsRV, 4); // tips 3, 4, 5, 9
        for (int i = 0; i < 4; i++) {
            row(premium, i);
            assertEquals(LOCKED, lock(premium, i));
        }

        // A subscription-only tip answers with a toast and must not open a purchase dialog.
        row(premium, 2).itemView.performClick(); // tip 5: subscribers only
        assertEquals(pager.getString(R.string.subscription_tips), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The second tap opens another dialog on top of the first. Confirming the first one buys
        // the tip, and the list reloads to show it open.
        row(premium, 1).itemView.performClick(); // tip 4, 10 credits; tapped twice before confirming
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        row(premium, 1).itemView.performClick();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the purchase", () -> "Satın alma başarılı !".equals(ShadowToast.getTextOfLatestToast()));
        // Only the bought row changes, and the other premium rows stay locked.
        waitFor("tip 4 unlocked after the reload", () -> OPEN.equals(lock(premium, 1)));
        assertEquals(LOCKED, lock(premium, 0));

        // Confirming the second dialog, still open from the double tap, must report that the tip
        // is already bought rather than charge again.
        buy("daha önceden satın alınmış");
    }

    @Test
    public void noCreditsIsRefusedAndSubscriberGetsAccess() {
        Fragment pager = openAs(newUser(false), "normal", R.id.tips, TipsFragment.class);
        RecyclerView premium = list(page(pager, 1, PremiumTips.class), R.id.tipsRV, 4);
        // newUser(false) has 0 credits, so a 10-credit tip is refused.
        row(premium, 0).itemView.performClick(); // tip 3, 10 credits
        buy("Yetersiz kredi");

        // openAs builds a new MainActivity, so this subscriber check starts from fresh state. The
        // expiry date as user type grants access without spending credits.
        pager = openAs("ayse@example.com", "2099-12-31", R.id.tips, TipsFragment.class);
        premium = list(page(pager, 1, PremiumTips.class), R.id.tipsRV, 4);
        row(premium, 3).itemView.performClick(); // tip 9
        buy("Premium üyelik ile tahmine erişim sağladınız.");
    }

    @Test
    public void completedTabIsEmptyTodayAndListsAPickedDay() {
        Fragment pager = openAs("ahmet@example.com", "normal", R.id.tips, TipsFragment.class);
        CompletedTips completed = page(pager, 3, CompletedTips.class);
        RecyclerView list = list(completed, R.id.completedTipsRV, 0);
        View noTips = completed.requireView().findViewById(R.id.noTipsText);
        assertEquals(View.VISIBLE, noTips.getVisibility());

        // Month index 4 means May, so this asks for the tips of 2025-05-10. The backend is
        // expected to return three of them in the order checked below.
        pickDate(completed, 2025, 4, 10);
        waitFor("the tips of 2025-05-10", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, noTips.getVisibility());
        String[] homes = {"Samsunspor", "Newcastle", "Atletico Madrid"};
        for (int i = 0; i < 3; i++) {
            assertEquals(homes[i], text(row(list, i).itemView, R.id.homeTeamName));
        }
    }
}
