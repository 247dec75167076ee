/*
 * Keeps the leaderboard period in two fields that the page fragments read through
 * ILeaderBoardActivity. The pager creates one LeaderBoardFragment per LeaderBoardType and records
 * each in an array by position. The filter callback updates the period, then asks each attached
 * fragment to reload.
 */
package com.welterex.app.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welterex.app.R;
import com.welterex.app.intrfc.ILeaderBoardActivity;
import com.welterex.app.ui.fragment.LeaderBoardFilterDialogFragment;
import com.welterex.app.ui.fragment.LeaderBoardFragment;
import com.welterex.app.vo.LeaderBoardType;

/**
 * Pages through the weekly, monthly and seasonal leaderboards. The right button opens the filter
 * dialog; a chosen month or week reloads every list for that period.
 */
public class LeaderBoardActivity extends BaseActivity implements ILeaderBoardActivity,
        LeaderBoardFilterDialogFragment.FilterCallback {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Both start at -1, so the first load runs with no period chosen.
     */
    int selectedMonth = -1;
    int selectedWeek = -1;

    /**
     * Slot i holds the fragment for LeaderBoardType.values()[i]; a slot stays null until the pager
     * asks for that page.
     */
    final LeaderBoardFragment[] fragments = new LeaderBoardFragment[LeaderBoardType.values().length];

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_leader_board);
    }

    @Override
    protected void afterInjection() {
        // A limit of count minus one keeps every page alive. With three types the limit is 2, so
        // no list is destroyed while swiping and each reload reaches all of them.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                fragments[position] = LeaderBoardFragment.newInstance(LeaderBoardType.values()[position]);
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles array needs at least one entry per type, in the same order.
                return getResources().getStringArray(R.array.leader_board_titles)[position];
            }
        });
    }

    @Override
    protected int actionLeftMenuDrawable() {
        return R.drawable.ic_back_arrow;
    }

    @Override
    protected int actionRightMenuDrawable() {
        return R.drawable.ic_filter;
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.leader_board);
    }

    @Override
    protected void onRightButtonClick() {
        LeaderBoardFilterDialogFragment filterDialogFragment = LeaderBoardFilterDialogFragment.newInstance();
        filterDialogFragment.show(getSupportFragmentManager(), LeaderBoardFilterDialogFragment.class.getSimpleName());
        // show commits its transaction later, so this callback is in place before the dialog can
        // report a choice.
        filterDialogFragment.setFilterCallback(this);
    }

    @Override
    public void onFilterSelected(int month, int week) {
        // The period is stored before the reloads, because each fragment reads it back during its
        // load.
        selectedMonth = month;
        selectedWeek = week;
        for (LeaderBoardFragment fragment : fragments) {
            // Skips pages that have not been created or are not attached.
            if (fragment != null && fragment.isAdded()) {
                fragment.loadDataFromServer();
            }
        }
    }

    @Override
    public int getSelectedMonth() {
        return selectedMonth;
    }

    @Override
    public int getSelectedWeek() {
        return selectedWeek;
    }
}
