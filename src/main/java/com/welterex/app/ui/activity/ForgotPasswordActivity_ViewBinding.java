/*
 * Attaches ForgotPasswordActivity to its views. The send button is looked up once, stored on the
 * activity as a Button, and given a click listener that calls onSendButtonClick; the email field
 * is stored as an EditText. A missing id or a view of the wrong type throws, naming the field in
 * the message. unbind clears both fields and detaches the listener.
 */
package com.welterex.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterex.app.R;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131492989;

    @UiThread
    public ForgotPasswordActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'onSendButtonClick'");
        target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", Button.class);
        view2131492989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendButtonClick();
            }
        });
        target.emailED = Utils.findRequiredViewAsType(source, R.id.emailED, "field 'emailED'", EditText.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind(), so both activity fields can still be cleared
        // after it returns.
        T target = this.target;

        super.unbind();

        target.sendButton = null;
        target.emailED = null;

        view2131492989.setOnClickListener(null);
        view2131492989 = null;
    }
}
