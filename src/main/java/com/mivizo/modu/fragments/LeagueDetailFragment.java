/*
 * Shows a league's detail screen as a ViewPager with a TabLayout whose tabs use custom views.
 * onCreateView reads leagueId, leagueName and leagueCountry from the arguments, passes them to the
 * page fragments built in setupViewPager, then links the tabs to the pager. The adapter keeps page
 * fragments and titles in parallel lists. The tab listener swaps each tab between the selected and
 * plain layouts as the selection moves.
 */
package com.mivizo.modu.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivizo.modu.R;

import java.util.ArrayList;
import java.util.List;

public class LeagueDetailFragment extends Fragment {

    /**
     * Created in setupViewPager; the initial tab loop and the tab listener both dereference it, so
     * setupViewPager must run first.
     */
    ViewPagerAdapter adapter;
    View view;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String leagueId, leagueName, leagueCountry;

    public LeagueDetailFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.league_detail_fragment, container, false);

        Bundle bundle = getArguments();
        // Without arguments the three fields stay null and are handed to the page fragments as
        // null.
        if (bundle != null) {
            leagueId = bundle.getString("leagueId");
            leagueName = bundle.getString("leagueName");
            leagueCountry = bundle.getString("leagueCountry");
        }

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The pager needs its adapter before setupWithViewPager, because the tabs are created from
        // the adapter's page count and titles.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Gives the selected tab the selected layout and the others the plain layout; with one
        // page, tab 0 is selected and gets the custom_tab_selected view.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            if (tabLayout.getSelectedTabPosition() == i) {
                tab.setCustomView(adapter.selectTab(i));
            } else {
                tab.setCustomView(adapter.getTabView(i));
            }

        }

        // Re-inflates a fresh custom view on each selection change, so a tab's look always matches
        // its state, including on reselect.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(adapter.selectTab(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(adapter.unselectTab(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tab.setCustomView(adapter.selectTab(tab.getPosition()));
            }
        });

        return view;
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Both lists are appended together so that one position indexes a fragment and its title.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        public View getTabView(int position) {
            // Inflated with a null parent because the tab attaches the returned view itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
            TextView tabText = view.findViewById(R.id.tabText);
            tabText.setText(mFragmentTitleList.get(position));
            return view;
        }

        public View selectTab(int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_selected, null);
            TextView tabText = view.findViewById(R.id.tabText);
            tabText.setText(mFragmentTitleList.get(position));
            return view;
        }

        public View unselectTab(int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
            TextView tabText = view.findViewById(R.id.tabText);
            tabText.setText(mFragmentTitleList.get(position));
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager so the pages belong to this fragment.
        adapter = new ViewPagerAdapter(getChildFragmentManager());

        StandingsFragment standingsFragment = new StandingsFragment(leagueId, leagueName, leagueCountry);
        FixtureFragment fixtureFragment = new FixtureFragment(leagueId, leagueName, leagueCountry);

        // Only the standings page is added, so the pager shows one page and the TabLayout one tab.
        adapter.addFragment(standingsFragment, getResources().getString(R.string.standings_text));

        viewPager.setAdapter(adapter);
    }
}
