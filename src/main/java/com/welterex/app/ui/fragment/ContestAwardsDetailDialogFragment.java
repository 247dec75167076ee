/*
 * Shows a full-screen dialog whose background image depends on the AwardType given to newInstance.
 * The type travels in the fragment arguments and is read back in onCreateView after binding.
 * fillBackground then picks the drawable, and the close button dismisses the dialog.
 */
package com.welterex.app.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welterex.app.R;
import com.welterex.app.util.Constants;
import com.welterex.app.vo.AwardType;

public class ContestAwardsDetailDialogFragment extends DialogFragment {

    AwardType awardType;

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    Unbinder unbinder;

    /**
     * Keeping the type in the arguments lets it survive when the fragment is re-created, where a
     * constructor parameter would be lost.
     */
    public static ContestAwardsDetailDialogFragment newInstance(AwardType awardType) {
        Bundle args = new Bundle();
        args.putSerializable(Constants.ARG_AWARD_TYPE, awardType);
        ContestAwardsDetailDialogFragment fragment = new ContestAwardsDetailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.closeButton)
    public void onCloseButtonClick() {
        getDialog().dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contest_awards_detail_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments come from newInstance; a fragment built another way has no arguments here.
        awardType = (AwardType) getArguments().getSerializable(Constants.ARG_AWARD_TYPE);
        fillBackground();
        return view;
    }

    private void fillBackground() {
        // A null awardType makes this switch throw NullPointerException. Any value not listed
        // below keeps the layout's own background.
        switch (awardType) {
            case WEEKLY:
                rootLayout.setBackgroundResource(R.drawable.img_weekly_awards);
                break;
            case MONTHLY:
                rootLayout.setBackgroundResource(R.drawable.img_monthly_awards);
                break;
            case SEASONAL:
                rootLayout.setBackgroundResource(R.drawable.img_periodic_awards);
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before super.onCreateDialog so the dialog that super creates picks up this theme.
        setStyle(STYLE_NORMAL, R.style.DialogOpeningAnimation);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window attributes are set in onStart because the dialog and its window exist by then.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.5f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().getWindow().setAttributes(lp);
        // Match-parent width and height make the dialog cover the whole screen, with the dimmed
        // window behind it.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
