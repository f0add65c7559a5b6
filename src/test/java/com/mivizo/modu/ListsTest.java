/*
 * Robolectric tests of the screens opened from home cards against the test backend: live scores,
 * league standings, news, and the error path when offline. The open and filled helpers click a
 * card, wait for the expected fragment, then wait until its list exists and has an adapter before
 * rows are read through HomeTest's helpers. Some tests hold the server's lock to delay its answers
 * and so force a given order of screen and data.
 */
package com.mivizo.modu;

import static com.mivizo.modu.HomeTest.row;
import static com.mivizo.modu.HomeTest.text;
import static com.mivizo.modu.MainShellTest.launchMain;
import static com.mivizo.modu.MainShellTest.openMain;
import static com.mivizo.modu.MainShellTest.shown;
import static com.mivizo.modu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivizo.modu.activities.MainActivity;
import com.mivizo.modu.fragments.LeagueDetailFragment;
import com.mivizo.modu.fragments.LeaguesFragment;
import com.mivizo.modu.fragments.LiveScoresFragment;
import com.mivizo.modu.fragments.NewsFragment;
import com.mivizo.modu.fragments.StandingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** Opens a screen from a home card and waits for its list to be filled. */
    private static RecyclerView open(MainActivity activity, int card, Class<?> screen, int list) {
        activity.findViewById(card).performClick();
        waitFor(screen.getSimpleName(), () -> screen.isInstance(shown(activity)));
        return filled(activity, list);
    }

    private static RecyclerView filled(MainActivity activity, int list) {
        // Both checks are needed: the view is absent until the fragment inflates, and the adapter
        // is absent until the list is set up.
        waitFor("the list", () -> activity.findViewById(list) != null
                && ((RecyclerView) activity.findViewById(list)).getAdapter() != null);
        return activity.findViewById(list);
    }

    @Test
    public void liveScoresCardListsTheMatchesWhenTappedBeforeHomeHasLoaded() {
        MainActivity activity;
        // Launching and opening the card while the lock is held makes the live scores screen open
        // before home has any data, which is the case the test is named for.
        synchronized (TestSupport.server) { // the backend answers home only once the card is open
            activity = launchMain("ahmet@example.com");
            activity.findViewById(R.id.liveScoresCard).performClick();
            waitFor("the live scores", () -> shown(activity) instanceof LiveScoresFragment);
        }
        RecyclerView list = filled(activity, R.id.liveScoresRV);
        assertEquals(3, list.getAdapter().getItemCount());
        String[][] matches = {{"Trabzonspor", "1", "0", "Göztepe"},
                {"Bayern München", "2", "2", "Borussia Dortmund"}, {"Inter", "0", "1", "Milan"}};
        for (int i = 0; i < matches.length; i++) {
            // Scrolling first brings each row into layout so that row can find its holder.
            list.scrollToPosition(i);
            View r = row(list, i).itemView;
            assertEquals(matches[i][0], text(r, R.id.home_team_text));
            assertEquals(matches[i][1], text(r, R.id.home_team_goal_text));
            assertEquals(matches[i][2], text(r, R.id.away_team_goal_text));
            assertEquals(matches[i][3], text(r, R.id.away_team_text));
        }
    }

    @Test
    public void standingsCardOpensALeagueTableInRankOrder() {
        MainActivity activity = openMain("ahmet@example.com");
        // The grid holds three leagues; position 1 is Premier League, whose table is opened next.
        RecyclerView leagues = open(activity, R.id.standingsCard, LeaguesFragment.class, R.id.leaguesGridRV);
        assertEquals(3, leagues.getAdapter().getItemCount());
        View premier = row(leagues, 1).itemView;
        assertEquals("Premier League", text(premier, R.id.leagueName));

        premier.performClick();
        waitFor("the league detail", () -> shown(activity) instanceof LeagueDetailFragment);
        RecyclerView table = filled(activity, R.id.standingsRV);
        String[] teams = {"Liverpool", "Arsenal", "Manchester City", "Chelsea"};
        assertEquals(teams.length, table.getAdapter().getItemCount());
        for (int i = 0; i < teams.length; i++) {
            table.scrollToPosition(i);
            View r = row(table, i).itemView;
            // Rank text must equal the one-based position, from "1" for Liverpool through "4" for
            // Chelsea.
            assertEquals(String.valueOf(i + 1), text(r, R.id.rank_tv));
            assertEquals(teams[i], text(r, R.id.team_name_tv));
        }

        // The system recreates a table through the empty constructor and gives back its arguments.
        Fragment table1 = shown(activity).getChildFragmentManager().getFragments().stream()
                .filter(StandingsFragment.class::isInstance).findFirst().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        // The fragment factory builds the table through its no-argument constructor and only the
        // old arguments are handed over, so the table must reload its rows from them. The wait
        // expects four rows again in the same frame.
        Fragment recreated = manager.getFragmentFactory().instantiate(activity.getClassLoader(), StandingsFragment.class.getName());
        recreated.setArguments(table1.getArguments());
        manager.beginTransaction().replace(R.id.frame, recreated).commit();
        waitFor("the recreated table", () -> shown(activity) == recreated
                && filled(activity, R.id.standingsRV).getAdapter().getItemCount() == teams.length);
    }

    @Test
    public void withoutNetworkLiveScoresAndNewsStopLoadingWithAToast() {
        // Each pair is a home card and the list id that shows its screen has opened.
        int[][] screens = {{R.id.liveScoresCard, R.id.liveScoresRV}, {R.id.newsCard, R.id.newsRV}};
        for (int[] screen : screens) {
            // Launch and navigation run inside offline, which returns the activity for the checks
            // that follow.
            MainActivity activity = TestSupport.offline(() -> {
                MainActivity main = launchMain("ahmet@example.com");
                TestSupport.finishTasks(); // home's user request fails while home is open
                main.findViewById(screen[0]).performClick();
                waitFor("the screen", () -> main.findViewById(screen[1]) != null);
                return main;
            });
            View shimmer = shown(activity).requireView().findViewById(R.id.shimmerLayout1);
            // Loading must end by hiding the shimmer placeholder and showing a Turkish error
            // toast, checked as the latest toast.
            waitFor("the shimmer to stop", () -> shimmer.getVisibility() == View.GONE);
            assertEquals("Veriler yüklenirken hata oluştu. Lütfen tekrar deneyiniz.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void newsCardListsNewsAndOpensTheConfirmedLink() {
        MainActivity activity = openMain("ahmet@example.com");
        RecyclerView list = open(activity, R.id.newsCard, NewsFragment.class, R.id.newsRV);
        assertEquals(3, list.getAdapter().getItemCount());
        list.scrollToPosition(1);
        View second = row(list, 1).itemView;
        assertEquals("Premier Lig'de Avrupa yarışı kızışıyor", text(second, R.id.newsTitle));

        second.performClick();
        // Tapping a news row first asks for confirmation in a dialog, and no activity starts until
        // the positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it before
        // getNextStartedActivity reads it below.
        waitFor("the link", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent link = shadowOf(activity).getNextStartedActivity();
        // The link opens as an ACTION_VIEW intent whose data is the second item's link.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/haber/2", link.getDataString());
    }
}
