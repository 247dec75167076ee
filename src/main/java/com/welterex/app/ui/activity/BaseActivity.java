/*
 * Runs a fixed start-up order for every screen: the subclass sets its layout, the views are bound,
 * the subclass wires them up, the action bar is built from overridable hooks, and an optional
 * first load runs. The hooks default to a visible bar with no buttons and no load, so a subclass
 * overrides only what it shows. The try-again button and the optional error and refresh views tie
 * a failed load back to loadDataFromServer.
 */
package com.welterex.app.ui.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.welterex.app.R;
import com.welterex.app.util.NavigationHelper;
import com.welterex.app.util.PreferencesHelper;

/**
 * Base for the screens: sets the content, binds the views with ButterKnife and fills the action
 * bar from the hooks that subclasses override.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Nullable because only the screens that load data have an error panel.
     */
    @Nullable
    @BindView(R.id.errorLayout)
    LinearLayout errorLayout;

    @Nullable
    @BindView(R.id.refreshLayout)
    View refreshLayout;

    /**
     * Set in onCreate and released in onDestroy, which clears the bound views and their click
     * listeners.
     */
    private Unbinder unBinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set here, before binding, because ButterKnife looks the views up in
        // the content view.
        onCreateFinished();
        unBinder = ButterKnife.bind(this);
        afterInjection();
        // The action bar comes after afterInjection, because titles may need its fields.
        initActionBar();
        if (isLoadDataEnabledWhenCreate()) {
            loadDataFromServer();
        }
    }

    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        // Null when the window theme has no action bar; then none of the hooks below is consulted.
        if (actionBar == null) {
            return;
        }
        if (!isActionBarEnabled()) {
            actionBar.hide();
            return;
        }
        // Inflated without a parent; setCustomView below gives it the full-size layout params.
        View view = getLayoutInflater().inflate(R.layout.action_bar, null);
        initActionButton(view.findViewById(R.id.leftButton), actionLeftMenuDrawable(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftButtonClick();
            }
        });
        initActionButton(view.findViewById(R.id.rightButton), actionRightMenuDrawable(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClick();
            }
        });
        int centerDrawable = actionCenterDrawable();
        if (centerDrawable != 0) {
            ((ImageView) view.findViewById(R.id.centerIV)).setImageResource(centerDrawable);
        }
        ((TextView) view.findViewById(R.id.titleTV)).setText(getActionTitle());
        // Showing only the custom view drops the default title and home icon.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
    }

    private void initActionButton(Button button, int drawable, View.OnClickListener listener) {
        // With the default actionLeftMenuDrawable of 0 the left button is removed. A screen that
        // returns R.drawable.ic_back_arrow shows it.
        if (drawable == 0) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        // The art carries no word, so the button shows the string named like its drawable.
        button.setText(getResources().getIdentifier(getResources().getResourceEntryName(drawable), "string", getPackageName()));
        button.setOnClickListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy drops this activity's references to its views and
        // listeners.
        unBinder.unbind();
    }

    protected abstract void onCreateFinished();

    protected abstract void afterInjection();

    protected boolean isActionBarEnabled() {
        return true;
    }

    /**
     * 0 hides the button; the same holds for the right button and the centre image.
     */
    protected int actionLeftMenuDrawable() {
        return 0;
    }

    protected int actionRightMenuDrawable() {
        return 0;
    }

    protected int actionCenterDrawable() {
        return 0;
    }

    protected String getActionTitle() {
        return null;
    }

    protected void onLeftButtonClick() {
        // By default the left button acts as back.
        onBackPressed();
    }

    protected void onRightButtonClick() {
    }

    protected boolean isLoadDataEnabledWhenCreate() {
        // Screens that return true load in onCreate, after the views and the action bar exist.
        return false;
    }

    protected void loadDataFromServer() {
    }

    protected NavigationHelper getNavigationHelper() {
        return NavigationHelper.getInstance();
    }

    protected PreferencesHelper getPreferencesHelper() {
        return PreferencesHelper.getInstance(this);
    }

    /**
     * Optional so layouts without a try-again button still bind. A tap reruns the same load.
     */
    @Optional
    @OnClick(R.id.tryAgainButton)
    public void onTryAgainButtonClick() {
        loadDataFromServer();
    }
}
