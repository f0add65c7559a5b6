/*
 * Hosts a four-page ViewPager of tip lists under a TabLayout whose tabs use custom inflated views,
 * and tints the status bar while its view is built. onCreateView fills the adapter first, links
 * the tabs to the pager, then picks the starting tab by comparing the optional tabSelected
 * argument against localized strings. It then gives each tab a selected-style or plain custom view
 * and registers a listener that swaps those views as the selection changes. The adapter kept in a
 * field is shared between onCreateView and that listener.
 */
package com.mivizo.modu.fragments.tips.single;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivizo.modu.R;

import java.util.ArrayList;
import java.util.List;

public class TipsFragment extends Fragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Raw tabSelected argument; it stays null when there is no argument bundle or the key is
     * missing.
     */
    String tabSelectedString;
    View view;
    /**
     * Assigned in setupViewPager; the tab listener reads it later to inflate tab views, so it must
     * be set before any tab event arrives.
     */
    ViewPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.tips_fragment, container, false);

        // Calls getActivity(), so it relies on the fragment being attached, which holds while
        // onCreateView runs.
        changeStatusBarColor();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            tabSelectedString = bundle.getString("tabSelected");
        }

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The adapter must be set before setupWithViewPager, because the tabs are created from its
        // page count and page titles.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Matches against display strings from resources, so the caller must pass the same
        // localized text. An unmatched or missing value leaves the pager's current page, initially
        // 0, selected. For example, the ai_tips string selects position 2, which setupViewPager
        // gives to AITips.
        if (bundle != null && tabSelectedString != null) {
            if (tabSelectedString.equals(getContext().getResources().getString(R.string.free_single_tips))) {
                tabLayout.selectTab(tabLayout.getTabAt(0));
            }

            else if (tabSelectedString.equals(getContext().getResources().getString(R.string.premium_single_tips))) {
                tabLayout.selectTab(tabLayout.getTabAt(1));
            }

            else if (tabSelectedString.equals(getContext().getResources().getString(R.string.completed_single_tips))) {
                tabLayout.selectTab(tabLayout.getTabAt(3));
            }

            else if (tabSelectedString.equals(getContext().getResources().getString(R.string.ai_tips))) {
                tabLayout.selectTab(tabLayout.getTabAt(2));
            }
        }

        // The listener is registered only after this point, so the selection made above fires no
        // callback; this loop gives every tab its first custom view. For example, with tab 2
        // selected, tabs 0, 1 and 3 get custom_tab and tab 2 gets custom_tab_selected.
        for(int i=0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tabLayout.getSelectedTabPosition() == i) {
                // selectTab here only inflates the selected-style view; it does not change the
                // selection.
                View selectedTab = adapter.selectTab(i);
                tab.setCustomView(selectedTab);
            } else {
                View unSelectedTab = adapter.getTabView(i);
                tab.setCustomView(unSelectedTab);
            }
        }

        // Each selection change inflates a fresh view instead of restyling the existing one. The old
        // view is cleared first: TabLayout removes a custom view only when it is set to null.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View selectedTab = adapter.selectTab(tab.getPosition());
                tab.setCustomView(null).setCustomView(selectedTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // unselectTab inflates the same custom_tab layout as getTabView.
                View unSelectedTab = adapter.unselectTab(tab.getPosition());
                tab.setCustomView(null).setCustomView(unSelectedTab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A reselect inflates another selected-style view even though the tab's style has
                // not changed.
                View selectedTab = adapter.selectTab(tab.getPosition());
                tab.setCustomView(null).setCustomView(selectedTab);
            }
        });

        return view;
    }

    /**
     * The order of addFragment calls fixes the tab positions used above: 0 is FreeTips, 1 is
     * PremiumTips, 2 is AITips, 3 is CompletedTips.
     */
    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager keeps the page fragments nested under this fragment.
        adapter = new ViewPagerAdapter(getChildFragmentManager());

        adapter.addFragment(new FreeTips(), getResources().getString(R.string.free_single_tips_tab));
        adapter.addFragment(new PremiumTips(), getResources().getString(R.string.premium_single_tips_tab));
        adapter.addFragment(new AITips(), getResources().getString(R.string.ai_tips_tab));
        adapter.addFragment(new CompletedTips(), getResources().getString(R.string.completed_single_tips_tab));

        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps pages and their titles in two parallel lists. addFragment is the only method that
     * appends, and it appends to both, so index i of one always matches index i of the other.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the very instance passed to addFragment; position must be below getCount or
            // ArrayList throws IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        public View getTabView(int position) {
            // Inflated with a null parent, so layout params on the root of custom_tab are not
            // applied.
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
            TextView tv = (TextView) tab.findViewById(R.id.tabText);
            tv.setText(mFragmentTitleList.get(position));
            return tab;
        }

        /**
         * Same as getTabView but uses custom_tab_selected; each call returns a new view.
         */
        public View selectTab(int position) {
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_selected, null);
            TextView tv = (TextView) tab.findViewById(R.id.tabText);
            tv.setText(mFragmentTitleList.get(position));
            return tab;
        }

        public View unselectTab(int position) {
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
            TextView tv = (TextView) tab.findViewById(R.id.tabText);
            tv.setText(mFragmentTitleList.get(position));
            return tab;
        }
    }

    private void changeStatusBarColor() {
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // Without this flag the window does not draw the status bar background, and the color
            // set next would have no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.betvol_statusbar_bg));
        }
    }
}
