/*
 * Every helper builds a SweetAlertDialog of the given type and shows it at once.
 * showSweetAlertDialog and showSweetAlertDialogWithFinish both go through
 * showSweetAlertDialogWithListener and differ only in the confirm listener they pass. Only
 * showProgressDialog returns its dialog, so a progress dialog is the only one a caller can close
 * later. The other helpers leave closing to the dialog's buttons.
 */
package com.welterex.app.util;

import android.app.Activity;
import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Shows the app's SweetAlertDialogs.
 */
public class DialogUtil {

    /**
     * Passes a null listener, so confirm only closes the dialog.
     */
    public static void showSweetAlertDialog(Context context, String title, String content, String confirmText, int type) {
        showSweetAlertDialogWithListener(context, title, content, confirmText, type, null);
    }

    /**
     * The confirm button closes the dialog and finishes the activity.
     */
    public static void showSweetAlertDialogWithFinish(final Activity activity, String title, String content, String confirmText, int type) {
        showSweetAlertDialogWithListener(activity, title, content, confirmText, type, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Dismissing first removes the dialog's window before the activity that owns it
                // finishes.
                sweetAlertDialog.dismiss();
                activity.finish();
            }
        });
    }

    /**
     * A null listener lets the confirm button just close the dialog.
     */
    public static void showSweetAlertDialogWithListener(Context context, String title, String content, String confirmText, int type,
                                                        SweetAlertDialog.OnSweetClickListener confirmListener) {
        new SweetAlertDialog(context, type)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirmText)
                .setConfirmClickListener(confirmListener)
                .show();
    }

    /**
     * Here type comes last, after the two listeners, not right after confirmText as in the other
     * helpers, so callers must watch the argument order.
     */
    public static void showYesNoSweetAlertDialog(Context context, String title, String content, String confirmText, String cancelText,
                                                 SweetAlertDialog.OnSweetClickListener confirmListener,
                                                 SweetAlertDialog.OnSweetClickListener cancelListener, int type) {
        new SweetAlertDialog(context, type)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .setConfirmClickListener(confirmListener)
                .setCancelClickListener(cancelListener)
                .show();
    }

    /**
     * The dialog cannot be cancelled by the user; the caller dismisses the returned dialog.
     */
    public static SweetAlertDialog showProgressDialog(Context context, String title, int colorResId) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        // colorResId must be a color resource id, because Resources.getColor looks it up and
        // throws Resources.NotFoundException for an unknown id. A raw ARGB value will not work.
        dialog.getProgressHelper().setBarColor(context.getResources().getColor(colorResId));
        dialog.setTitleText(title);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
