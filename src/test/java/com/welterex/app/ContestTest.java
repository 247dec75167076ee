/*
 * Tests the contest screens: the rules screen's back arrow and the award detail dialog opened by
 * each award button.
 */
package com.welterex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;

import com.welterex.app.ui.activity.ContestAwardsActivity;
import com.welterex.app.ui.activity.ContestRulesActivity;

import org.junit.Test;

public class ContestTest extends AppTest {

    @Test
    public void rulesBackArrowGoesBack() {
        ContestRulesActivity activity = start(ContestRulesActivity.class);
        // The action bar's left button must finish the rules screen.
        clickActionButton(activity, R.id.leftButton);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachAwardButtonShowsItsPicture() {
        ContestAwardsActivity activity = start(ContestAwardsActivity.class);
        // Parallel arrays: each award button is paired with the drawable its dialog shows. The
        // seasonal button maps to img_periodic_awards.
        int[] buttons = {R.id.weeklyAwards, R.id.monthlyAwards, R.id.seasonlyAwards};
        int[] pictures = {R.drawable.img_weekly_awards, R.drawable.img_monthly_awards, R.drawable.img_periodic_awards};
        for (int i = 0; i < buttons.length; i++) {
            click(activity, buttons[i]);
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ContestAwardsDetailDialogFragment");
            // The picture is checked through the resource id the rootLayout background was created
            // from.
            assertEquals(pictures[i], shadowOf(dialog.getView().findViewById(R.id.rootLayout).getBackground()).getCreatedFromResId());
            click(dialog.getView(), R.id.closeButton);
            // After close the dialog is either gone or no longer showing. Both count as closed.
            assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        }
    }
}
