/*
 * Hosts the free, special and completed coupon lists as pages of a ViewPager bound to a TabLayout,
 * and draws each tab from a custom layout with a selected and an unselected variant. An optional
 * "tabSelected" argument, compared with string resources, picks the starting tab. A loop then
 * gives the selected tab the selected layout and the others the plain one, and a listener swaps
 * the layouts as the selection changes. The child fragment manager owns the pages, while the
 * detail screens they open go through this fragment's parent manager.
 */
package com.mivizo.modu.fragments.tips.multiple;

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

public class MultipleTipsFragment extends Fragment {

    View view;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ViewPagerAdapter adapter;
    /**
     * Holds the "tabSelected" argument; it stays null when there are no arguments or the key is
     * absent.
     */
    String tabSelectedString;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.multiple_tips_fragment, container, false);
        changeStatusBarColor();

        Bundle bundle = this.getArguments();
        if(bundle != null){
            tabSelectedString = bundle.getString("tabSelected");
        }

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // The argument is matched against the free_multiple_tips, special_multiple_tips and
        // completed_multiple_tips strings, not the tab titles. Indices 0, 1 and 2 follow the order
        // in setupViewPager, and an unmatched value leaves the default first tab selected.
        if(bundle != null && tabSelectedString != null){
            if(tabSelectedString.equals(getContext().getResources().getString(R.string.free_multiple_tips))){
                tabLayout.selectTab(tabLayout.getTabAt(0));
            }else if(tabSelectedString.equals(getContext().getResources().getString(R.string.special_multiple_tips))){
                tabLayout.selectTab(tabLayout.getTabAt(1));
            }else if(tabSelectedString.equals(getContext().getResources().getString(R.string.completed_multiple_tips))){
                tabLayout.selectTab(tabLayout.getTabAt(2));
            }
        }

        // Runs after setupWithViewPager and the optional selectTab, so getSelectedTabPosition
        // already reflects the argument. For example, a completed value gives tab 2 the selected
        // layout and tabs 0 and 1 the plain one.
        for(int i = 0; i < tabLayout.getTabCount(); i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tabLayout.getSelectedTabPosition() == i){
                tab.setCustomView(adapter.selectTab(i));
            }else {
                tab.setCustomView(adapter.getTabView(i));
            }
        }

        // Each selection change inflates a new tab view and replaces the old custom view, which is
        // cleared first because TabLayout removes a custom view only when it is set to null.
        // Reselecting applies the selected layout again.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(null).setCustomView(adapter.selectTab(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null).setCustomView(adapter.unselectTab(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tab.setCustomView(null).setCustomView(adapter.selectTab(tab.getPosition()));
            }
        });

        return view;
    }

    /**
     * The order of addFragment calls fixes the page indices 0, 1 and 2 that tab selection and
     * title lookups rely on. Using the child manager nests the pages inside this fragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new FreeMultipleTips(), getResources().getString(R.string.free_multiple_tips_tab));
        adapter.addFragment(new SpecialMultipleTips(), getResources().getString(R.string.special_multiple_tips_tab));
        adapter.addFragment(new CompletedMultipleTips(), getResources().getString(R.string.completed_multiple_tips_tab));
        viewPager.setAdapter(adapter);
    }

    /**
     * The fragment list and the title list are filled together by addFragment, so a single
     * position indexes both.
     */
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

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        /**
         * Inflated with no parent and filled with the page title; getTabView and unselectTab both
         * use custom_tab, while selectTab uses custom_tab_selected.
         */
        public View getTabView(int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
            TextView tv = (TextView) view.findViewById(R.id.tabText);
            tv.setText(mFragmentTitleList.get(position));
            return view;
        }

        public View selectTab(int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_selected, null);
            TextView tv = (TextView) view.findViewById(R.id.tabText);
            tv.setText(mFragmentTitleList.get(position));
            return view;
        }

        public View unselectTab(int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
            TextView tv = (TextView) view.findViewById(R.id.tabText);
            tv.setText(mFragmentTitleList.get(position));
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * On API 21 and above, the flag lets the window draw the status bar background so
     * setStatusBarColor takes effect; getActivity must be non-null, as it is during onCreateView.
     */
    private void changeStatusBarColor(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.betvol_statusbar_bg));
        }
    }
}
