package com.mivizo.modu;

import static com.mivizo.modu.MainShellTest.openMain;
import static com.mivizo.modu.MainShellTest.shown;
import static com.mivizo.modu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivizo.modu.activities.MainActivity;
import com.mivizo.modu.fragments.tips.multiple.MultipleTipsDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsFreeTipsAndCouponsAndOpensACoupon() {
        MainActivity activity = openMain("ahmet@example.com");
        RecyclerView tips = activity.findViewById(R.id.singleTipsRV);
        RecyclerView coupons = activity.findViewById(R.id.multipleTipsRV);
        waitFor("the free tips", () -> tips.getAdapter() != null && coupons.getAdapter() != null);
        assertEquals(3, tips.getAdapter().getItemCount());
        assertEquals(2, coupons.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.free_single_tips_explore), text(activity.getWindow().getDecorView(), R.id.singleTipsTitle));

        row(coupons, 1).itemView.performClick();
        waitFor("the coupon detail", () -> shown(activity) instanceof MultipleTipsDetail);
        assertNotNull(activity);
    }
}
