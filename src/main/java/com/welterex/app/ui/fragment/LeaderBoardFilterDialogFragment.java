/*
 * Lets the user pick a leaderboard month or week. onCreateView inflates and binds the layout, then
 * wraps each spinner in a HintSpinner whose callback stores the picked number in selectedMonth or
 * selectedWeek. The OK button reads both fields, passes them to the callback registered through
 * setFilterCallback and dismisses the dialog. The callback must be set before OK is pressed, or
 * the choice is lost. onDestroy releases the bindings made in onCreateView.
 */
package com.welterex.app.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welterex.app.R;

import java.util.ArrayList;
import java.util.List;

import me.srodrigo.androidhintspinner.HintAdapter;
import me.srodrigo.androidhintspinner.HintSpinner;

/**
 * Dialog for choosing a month (1 to 12) or a week of the year (1 to 53) for the leaderboards. OK
 * hands both to the FilterCallback, -1 for the one not chosen.
 */
public class LeaderBoardFilterDialogFragment extends DialogFragment {

    @BindView(R.id.monthSpinner)
    Spinner monthSpinner;
    @BindView(R.id.weekSpinner)
    Spinner weekSpinner;

    /**
     * Neither selection is written to the saved instance state, so a recreated dialog starts again
     * at -1 for both.
     */
    int selectedMonth = -1;
    int selectedWeek = -1;
    FilterCallback mListener;
    Unbinder unbinder;

    public static LeaderBoardFilterDialogFragment newInstance() {
        LeaderBoardFilterDialogFragment fragment = new LeaderBoardFilterDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setFilterCallback(FilterCallback listener) {
        mListener = listener;
    }

    @OnClick(R.id.cancelButton)
    public void onCancelButtonClick() {
        getDialog().dismiss();
    }

    @OnClick(R.id.okButton)
    public void onOkButtonClick() {
        // With no callback set, the choice is dropped but the dialog still closes.
        if (mListener != null) {
            mListener.onFilterSelected(selectedMonth, selectedWeek);
        }
        getDialog().dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leader_board_filter_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The adapter's items are the Integers 1 to 12, so itemAtPosition is the month itself:
        // choosing the row showing 3 stores 3.
        new HintSpinner<>(monthSpinner, new NumberAdapter(R.string.month, 12), new HintSpinner.Callback<Integer>() {
            @Override
            public void onItemSelected(int position, Integer itemAtPosition) {
                selectedMonth = itemAtPosition;
            }
        }).init();
        new HintSpinner<>(weekSpinner, new NumberAdapter(R.string.week, 53), new HintSpinner.Callback<Integer>() {
            @Override
            public void onItemSelected(int position, Integer itemAtPosition) {
                selectedWeek = itemAtPosition;
            }
        }).init();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style has to be set before super.onCreateDialog builds the dialog, because the theme
        // is applied when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogOpeningAnimation);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Builds the ascending list 1 to last, for example numbers(3) gives [1, 2, 3]. A last of 0 or
     * less gives an empty list.
     */
    private static List<Integer> numbers(int last) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = 1; i <= last; i++) {
            numbers.add(i);
        }
        return numbers;
    }

    /**
     * The numbers 1 to last under a hint.
     */
    private class NumberAdapter extends HintAdapter<Integer> {
        NumberAdapter(int hintResource, int last) {
            // getActivity() is read in the constructor, so the adapter can only be built while the
            // fragment is attached, as it is in onCreateView. The score row layout is reused, and
            // its scoreTV shows the number.
            super(getActivity(), R.layout.row_score_list, hintResource, numbers(last));
        }

        @Override
        protected View getCustomView(int position, View convertView, ViewGroup parent) {
            // convertView is never reused, so each call inflates a fresh row.
            View view = inflateLayout(parent, false);
            TextView numberTV = ButterKnife.findById(view, R.id.scoreTV);
            numberTV.setText(String.valueOf(getItem(position)));
            return view;
        }
    }

    /**
     * Each argument is either a 1-based number or -1 when that spinner was never used.
     */
    public interface FilterCallback {
        void onFilterSelected(int month, int week);
    }
}
