/*
 * Robolectric tests of the home screen against the test backend, plus the row and text helpers
 * that the other test classes import. They check the free tip and coupon lists, the slider,
 * opening a coupon detail and the tips pager, and the fallback to finished items. Tests that
 * change the shared server lists do so under its lock and restore them in a finally block.
 */
package com.mivizo.modu;

import static com.mivizo.modu.MainShellTest.openMain;
import static com.mivizo.modu.MainShellTest.shown;
import static com.mivizo.modu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import com.mivizo.modu.activities.MainActivity;
import com.mivizo.modu.fragments.tips.multiple.MultipleTipsDetail;
import com.mivizo.modu.fragments.tips.single.TipsFragment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * findViewHolderForAdapterPosition is null for positions that are not laid out, so this waits;
     * off-screen rows need a tall screen or a scroll first.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Throws if the id is missing or does not name a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsFreeTipsAndCouponsAndOpensACoupon() {
        MainActivity activity = openMain("ahmet@example.com");
        RecyclerView tips = activity.findViewById(R.id.singleTipsRV);
        RecyclerView coupons = activity.findViewById(R.id.multipleTipsRV);
        // Adapters may still be null right after launch, hence the wait before the counts are
        // read.
        waitFor("the free tips", () -> tips.getAdapter() != null && coupons.getAdapter() != null);
        assertEquals(3, tips.getAdapter().getItemCount());
        assertEquals(2, coupons.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.free_single_tips_explore), text(activity.getWindow().getDecorView(), R.id.singleTipsTitle));

        View slider = activity.findViewById(R.id.imageSlider);
        waitFor("the first slide", () -> slider.findViewById(R.id.tv_auto_image_slider) != null);
        // The expected lines come from the server's first slide: its title split at ';' gives the
        // first and second line, so the test follows whatever that data holds.
        String[] slide = TestSupport.server.slides.get(0).get("title").getAsString().split(";");
        assertEquals(slide[0], text(slider, R.id.tv_auto_image_slider));
        assertEquals(slide[1], text(slider, R.id.tv_auto_image_slider_2));

        row(coupons, 1).itemView.performClick();
        waitFor("the coupon detail", () -> shown(activity) instanceof MultipleTipsDetail);
        View detail = shown(activity).getView();
        // The detail must show the same coupon name as the tapped row, and the activity title
        // switches to Kupon Detay.
        assertEquals(text(row(coupons, 1).itemView, R.id.kuponNameText), text(detail, R.id.kuponNameText));
        assertEquals("Kupon Detay", activity.getTitle());
    }

    @Test
    public void seeAllOpensTheFreeTabOfEachPager() {
        MainActivity activity = openMain("ahmet@example.com");
        activity.findViewById(R.id.seeAllST).performClick();
        waitFor("the tips pager", () -> shown(activity) instanceof TipsFragment);
        assertEquals(activity.getString(R.string.single_tips), text(activity.getWindow().getDecorView(), R.id.dashboard_title));
        // See all lands on the first tab, position 0, of the tips pager.
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void homeFallsBackToFinishedTipsAndCoupons() {
        // Open free items are those of type free with result "2". Removing them leaves home
        // nothing open to list, so it must fall back to finished ones.
        BackendServer server = TestSupport.server;
        List<JsonObject> openTips = new ArrayList<>();
        List<JsonObject> openCoupons = new ArrayList<>();
        // The server's lock is held so no request is answered from half-changed lists.
        synchronized (server) {
            server.tips.stream().filter(HomeTest::openFree).forEach(openTips::add);
            server.coupons.stream().filter(HomeTest::openFree).forEach(openCoupons::add);
            server.tips.removeAll(openTips);
            server.coupons.removeAll(openCoupons);
        }
        try {
            MainActivity activity = openMain("ahmet@example.com");
            View home = activity.getWindow().getDecorView();
            waitFor("the finished lists", () -> text(home, R.id.singleTipsTitle).equals(activity.getString(R.string.completed_single_tips_explore))
                    && text(home, R.id.multipleTipsTitle).equals(activity.getString(R.string.completed_multiple_tips_explore)));
            // The expected count is every item whose result is not "2", of any type; e.g. results
            // 0, 1 and 2 should give two rows.
            assertEquals(finished(server.tips), ((RecyclerView) activity.findViewById(R.id.singleTipsRV)).getAdapter().getItemCount());
            assertEquals(finished(server.coupons), ((RecyclerView) activity.findViewById(R.id.multipleTipsRV)).getAdapter().getItemCount());
        } finally {
            // The lists are restored even when an assertion fails, because the server is shared
            // with later tests.
            synchronized (server) {
                server.tips.addAll(openTips);
                server.coupons.addAll(openCoupons);
            }
        }
    }

    @Test
    public void slideWithoutADescriptionShowsItsTitle() {
        // A title without ';' and an empty image: the first line shows the whole title and the
        // second line is empty.
        JsonObject plain = new JsonObject();
        plain.addProperty("image", "");
        plain.addProperty("title", "Duyuru");
        synchronized (TestSupport.server) {
            // Inserted at index 0 so it becomes the first slide shown.
            TestSupport.server.slides.add(0, plain);
        }
        try {
            View slider = openMain("ahmet@example.com").findViewById(R.id.imageSlider);
            waitFor("the first slide", () -> slider.findViewById(R.id.tv_auto_image_slider) != null);
            assertEquals("Duyuru", text(slider, R.id.tv_auto_image_slider));
            assertEquals("", text(slider, R.id.tv_auto_image_slider_2));
        } finally {
            synchronized (TestSupport.server) {
                TestSupport.server.slides.remove(plain);
            }
        }
    }

    private static boolean openFree(JsonObject item) {
        return item.get("type").getAsString().equals("free") && item.get("result").getAsString().equals("2");
    }

    /**
     * Counts every result other than "2", whatever the item's type.
     */
    private static long finished(List<JsonObject> items) {
        return items.stream().filter(item -> !item.get("result").getAsString().equals("2")).count();
    }
}
