/*
 * Gives fragments a shared base that inflates a layout chosen by the subclass, binds its views
 * through ButterKnife and then calls afterInjection before returning the view. Once the host
 * activity is created, data loads only if the subclass opts in. When the layout has a
 * tryAgainButton, clicking it runs the same load again.
 */
package com.welterex.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.welterex.app.R;
import com.welterex.app.util.NavigationHelper;
import com.welterex.app.util.PreferencesHelper;

public abstract class BaseFragment extends Fragment {

    /**
     * Nullable because the optional binding leaves this null when the layout has no errorLayout
     * view.
     */
    @Nullable
    @BindView(R.id.errorLayout)
    LinearLayout errorLayout;

    private Unbinder unBinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Attach is false because the fragment manager adds the returned view to container; adding
        // it here as well would attach it twice.
        View view = inflater.inflate(getLayoutResId(), container, false);
        unBinder = ButterKnife.bind(this, view);
        // Runs after bind, so subclasses can already use their bound fields here.
        afterInjection();
        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract void afterInjection();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isLoadDataEnabledWhenCreate()) {
            loadDataFromServer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view references held by the binding; unBinder is assigned in onCreateView,
        // so this expects that the view was created.
        unBinder.unbind();
    }

    protected NavigationHelper getNavigationHelper() {
        return NavigationHelper.getInstance();
    }


    protected PreferencesHelper getPreferencesHelper() {
        return PreferencesHelper.getInstance(getActivity());
    }

    /**
     * Subclasses override this to return true when they should load in onActivityCreated.
     */
    protected boolean isLoadDataEnabledWhenCreate() {
        return false;
    }

    protected void loadDataFromServer() {

    }

    @Optional
    @OnClick(R.id.tryAgainButton)
    public void onTryAgainButtonClick() {
        loadDataFromServer();
    }
}
