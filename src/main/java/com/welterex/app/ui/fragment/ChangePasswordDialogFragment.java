/*
 * Shows a password dialog. One button passes the typed text to the callback and closes, and the
 * other just closes. The caller sets the callback after newInstance; the views are bound in
 * onCreateView and released in onDestroy.
 */
package com.welterex.app.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welterex.app.R;

/**
 * Dialog that asks for a new password and hands it to a ChangePasswordCallback.
 */
public class ChangePasswordDialogFragment extends DialogFragment {

    @BindView(R.id.passwordED)
    EditText passwordED;

    /**
     * Held only in this field and not in the arguments, so it is null when no callback was set.
     */
    ChangePasswordCallback mListener;
    Unbinder unbinder;

    public static ChangePasswordDialogFragment newInstance() {
        ChangePasswordDialogFragment fragment = new ChangePasswordDialogFragment();
        // An empty bundle, so getArguments returns a bundle.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setChangePasswordCallback(ChangePasswordCallback listener) {
        mListener = listener;
    }

    @OnClick(R.id.cancelButton)
    public void onCancelButtonClick() {
        getDialog().dismiss();
    }

    @OnClick(R.id.okButton)
    public void onOkButtonClick() {
        if (mListener != null) {
            // The text is passed as typed, empty included; no check is made here.
            mListener.changePassword(passwordED.getText().toString());
        }
        // The dialog closes whether or not a callback is set.
        getDialog().dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set just before the base builds the dialog, which takes its theme from getTheme, so the
        // opening animation style applies.
        setStyle(STYLE_NORMAL, R.style.DialogOpeningAnimation);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public interface ChangePasswordCallback {
        void changePassword(String newPassword);
    }
}
