/*
 * Base for support-library fragments that inflates the layout from provideContentViewLayoutResID
 * and, once the view exists, runs beforeInitViews, toolbar setup and afterInitViews in that order.
 * A FragmentStateDelegate over the child fragment manager is created in onCreate and writes
 * registered child fragments into saved state.
 */
package com.zaltalio.expinquiry.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.utils.OptionalValue;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected FragmentStateDelegate mSavedFragmentStateDelegate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the child fragment manager, so only fragments nested in this one can be saved and
        // looked up by key.
        mSavedFragmentStateDelegate = new FragmentStateDelegate(getChildFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        beforeCreateView();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(provideContentViewLayoutResID(), container, false);
    }

    protected void beforeCreateView() { }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        beforeInitViews(savedInstanceState);
        setupToolbar(view);
        afterInitViews();
    }

    protected void beforeInitViews(Bundle savedInstanceState) { }

    protected void setupToolbar(View view) {
        // Searches only this fragment's view; with no toolbar, or a host that is not an
        // AppCompatActivity, nothing changes.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null && getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            // Replaces the activity's current support action bar and turns on the Up arrow without
            // the home check BaseActivity makes.
            activity.setSupportActionBar(toolbar);
            OptionalValue.ofNullable(activity.getSupportActionBar())
                    .ifPresent(actionBar -> actionBar.setDisplayHomeAsUpEnabled(true));
        }
    }

    @Override
    public void onClick(View button) { }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mSavedFragmentStateDelegate.onSaveInstanceState(outState);
    }

    protected abstract int provideContentViewLayoutResID();
    protected abstract void afterInitViews();
}
