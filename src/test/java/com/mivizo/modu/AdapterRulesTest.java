/*
 * Robolectric tests of the two list adapters that run without any server. Each case parses a tip
 * or coupon from inline JSON with Gson, binds it through the adapter's own create and bind calls,
 * then reads labels, colors and visibilities from the row. The where string picks the screen mode
 * the adapter renders, so the same item is checked in several modes. Binding all items to one
 * holder in order also covers what a recycled row keeps from its previous item.
 */
package com.mivizo.modu;

import static com.mivizo.modu.HomeTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivizo.modu.adapters.MultipleTipAdapter;
import com.mivizo.modu.adapters.TipAdapter;
import com.mivizo.modu.models.MultipleTip;
import com.mivizo.modu.models.SingleTip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {

    /**
     * CREDIT expands to credit on and subscription on, SUBSCRIPTION to credit off and subscription
     * on, and FREE to both off; each is a JSON fragment spliced into an item.
     */
    private static final String CREDIT = t(true, false), SUBSCRIPTION = t(false, true), FREE = t(false, false);
    /**
     * The app theme is applied so the adapters' layouts inflate with its styles and colors.
     */
    private final Context ctx = new ContextThemeWrapper(TestSupport.context(), R.style.Theme_Tahmin);

    /** A tip_template entry; the credit tip has subscription on too, as the data's premium template does. */
    private static String t(boolean credit, boolean subscription) {
        // The fragment ends in a comma because it sits between result and fixture; passing an
        // empty string instead drops tip_template entirely.
        return "\"tip_template\":[{\"credit_boolean\":\"" + (credit ? "on" : "off") + "\",\"credit_value\":\"10\","
                + "\"subscription_boolean\":\"" + (credit || subscription ? "on" : "off") + "\"}],";
    }

    /**
     * Only the result and fixture time vary; id, odd, the single fixture and the single bet are
     * fixed.
     */
    private static SingleTip tip(String template, String result, String time) {
        return new Gson().fromJson("{\"id\":\"1\",\"odd\":\"1.50\",\"result\":\"" + result + "\"," + template
                + "\"fixture\":[{\"home_team_name\":\"A\",\"away_team_name\":\"B\",\"league_name\":\"L\","
                + "\"fixture_date\":\"2025-05-10\",\"fixture_time\":\"" + time + "\"}],"
                + "\"bet\":[{\"bet_eng\":\"Home\",\"bet_tur\":\"MS 1\"}]}", SingleTip.class);
    }

    private View bind(SingleTip tip, String where) {
        return bound(new TipAdapter(ctx, Collections.singletonList(tip), null, where));
    }

    private View bind(MultipleTip coupon, String where) {
        return bound(new MultipleTipAdapter(ctx, Collections.singletonList(coupon), where));
    }

    /** Binds every item in turn to one holder, as a recycled row is; the row shows the last one. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private View bound(RecyclerView.Adapter adapter) {
        // One holder of view type 0 is created against a fresh parent and reused for every
        // position.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(ctx), 0);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(holder, i);
        }
        return holder.itemView;
    }

    private static MultipleTip coupon(String template, String result) {
        return new Gson().fromJson("{\"id\":\"5\",\"title\":\"K\",\"total_odd\":\"3.02\",\"result\":\"" + result
                + "\",\"insert_date\":\"2025-05-10 9:15:00\"," + template + "\"category\":[{\"category_id\":\"1\"}],"
                + "\"single_tips\":[]}", MultipleTip.class);
    }

    /**
     * Uses result "2", so the price label is read from a tip that is not yet settled.
     */
    private String tipLabel(String template) {
        return text(bind(tip(template, "2", "20:00"), "freeTips"), R.id.creditAmount);
    }

    private String couponLabel(String template, String where) {
        return text(bind(coupon(template, "2"), where), R.id.kuponKrediText);
    }

    /**
     * Reads the result badge as the card's default background color, so tests compare it against
     * resolved color values.
     */
    private int badge(View row) {
        return ((CardView) row.findViewById(R.id.fixtureResultCard)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void tipPriceLabelFollowsTemplate() {
        // The label is the credit_value text "10" joined directly to the credit string.
        assertEquals("10" + ctx.getString(R.string.credit), tipLabel(CREDIT));
        assertEquals(ctx.getString(R.string.subscription_tips), tipLabel(SUBSCRIPTION));
        assertEquals(ctx.getString(R.string.free_single_tip), tipLabel(FREE));
    }

    @Test
    public void tipResultBadgeOnlyInCompletedMode() {
        // In completedTips, result "0" paints the badge red500 and "1" paints it win_green; in
        // freeTips the same won tip stays orange.
        assertEquals(ctx.getColor(R.color.red500), badge(bind(tip(FREE, "0", "20:00"), "completedTips")));
        assertEquals(ctx.getColor(R.color.win_green), badge(bind(tip(FREE, "1", "20:00"), "completedTips")));
        assertEquals(ctx.getColor(R.color.orange), badge(bind(tip(FREE, "1", "20:00"), "freeTips")));
    }

    @Test
    public void premiumRowIsLockedUntilPurchased() {
        // A credit tip marked purchased shows its content; the same tip unmarked shows the lock
        // layer instead.
        SingleTip bought = tip(CREDIT, "2", "20:00");
        bought.setPurchased(true);
        View open = bind(bought, "premiumTips");
        assertEquals(View.VISIBLE, open.findViewById(R.id.tahminContent).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.lockContent).getVisibility());
        View locked = bind(tip(CREDIT, "2", "20:00"), "premiumTips");
        assertEquals(View.GONE, locked.findViewById(R.id.tahminContent).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lockContent).getVisibility());
    }

    @Test
    public void couponDetailRowWithoutTemplateHidesPriceAndBadge() {
        // An empty template leaves getTipTemplate null. In multipleTipsDetail the row must still
        // bind, with both price and badge gone.
        View row = bind(tip("", "1", "20:00"), "multipleTipsDetail");
        assertEquals(View.GONE, row.findViewById(R.id.creditAmount).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.fixtureResultCard).getVisibility());
    }

    @Test
    public void singleDigitHourIsPadded() {
        // A one-digit hour gets a leading zero, so "9:30" becomes "09:30", while "10:05" is left
        // alone.
        assertEquals("09:30", text(bind(tip(FREE, "2", "9:30"), "freeTips"), R.id.fixtureTime));
        assertEquals("10:05", text(bind(tip(FREE, "2", "10:05"), "freeTips"), R.id.fixtureTime));
    }

    @Test
    public void couponResultOnlyInCompletedAndHomepageModes() {
        // Completed and homepage modes show lost in red500 or won in win_green; freeMultipleTips
        // shows the waiting text even for a won coupon.
        TextView lost = bind(coupon(FREE, "0"), "completedMultipleTips").findViewById(R.id.kuponResultText);
        assertEquals(ctx.getString(R.string.lost), lost.getText().toString());
        assertEquals(ctx.getColor(R.color.red500), lost.getCurrentTextColor());
        TextView won = bind(coupon(FREE, "1"), "homePageMultipleTips").findViewById(R.id.kuponResultText);
        assertEquals(ctx.getString(R.string.won), won.getText().toString());
        assertEquals(ctx.getColor(R.color.win_green), won.getCurrentTextColor());
        TextView free = bind(coupon(FREE, "1"), "freeMultipleTips").findViewById(R.id.kuponResultText);
        assertEquals(ctx.getString(R.string.waiting_tip_result), free.getText().toString());
    }

    @Test
    public void recycledRowOfAWaitingItemDropsTheOldResult() {
        // Binding a won coupon and then a waiting one to the same holder must end on orange
        // waiting text. Binding a lost tip and then a waiting one must end with an orange badge,
        // so nothing from the earlier item survives.
        TextView coupon = bound(new MultipleTipAdapter(ctx, Arrays.asList(coupon(FREE, "1"), coupon(FREE, "2")),
                "completedMultipleTips")).findViewById(R.id.kuponResultText);
        assertEquals(ctx.getString(R.string.waiting_tip_result), coupon.getText().toString());
        assertEquals(ctx.getColor(R.color.orange), coupon.getCurrentTextColor());
        View tip = bound(new TipAdapter(ctx, Arrays.asList(tip(FREE, "0", "20:00"), tip(FREE, "2", "20:00")), null,
                "completedTips"));
        assertEquals(ctx.getColor(R.color.orange), badge(tip));
    }

    @Test
    public void couponPriceLabelFollowsTemplate() {
        // Special coupons get credit or subscription labels as tips do, while a free coupon uses
        // the coupon-specific free string.
        assertEquals("10" + ctx.getString(R.string.credit), couponLabel(CREDIT, "specialMultipleTips"));
        assertEquals(ctx.getString(R.string.subscription_tips), couponLabel(SUBSCRIPTION, "specialMultipleTips"));
        assertEquals(ctx.getString(R.string.free_multiple_tip), couponLabel(FREE, "freeMultipleTips"));
    }
}
