/*
 * Gives subclass activities a fixed creation sequence: the layout from
 * provideContentViewLayoutResID, an optional toolbar as support action bar, then the
 * beforeInitViews, initViews and afterInitViews hooks in that order. Activities that are not home
 * show the Up arrow and treat it as Back. The main content fades in after creation, and fragments
 * registered with the delegate are written into saved instance state.
 */
package com.zaltalio.expinquiry.widget;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zaltalio.expinquiry.R;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int MAIN_CONTENT_FADE_IN_DURATION = 150;

    private boolean isNeedSetupToolbar;
    private boolean isHomeActivity;
    private Toolbar mToolbar;
    protected FragmentStateDelegate mSavedFragmentStateDelegate;

    /**
     * By default toolbar setup is on and the activity is not home, so the Up arrow is shown.
     */
    public BaseActivity() {
        this(true, false);
    }

    public BaseActivity(boolean isNeedSetupToolbar, boolean isHomeActivity) {
        super();
        this.isNeedSetupToolbar = isNeedSetupToolbar;
        this.isHomeActivity = isHomeActivity;
        // Built at construction so subclasses can register fragments with it at any point before
        // onSaveInstanceState runs.
        this.mSavedFragmentStateDelegate = new FragmentStateDelegate(getSupportFragmentManager());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes to the superclass directly because this class's override throws; the layout must
        // exist before the toolbar lookup and the init hooks.
        super.setContentView(provideContentViewLayoutResID());
        setupSupportActionBar();
        beforeInitViews(savedInstanceState);
        initViews();
        afterInitViews();
    }

    /**
     * Optional hook that runs after the action bar is set and before initViews; it receives null
     * on a first creation.
     */
    protected void beforeInitViews(Bundle savedInstanceState) { }

    @Override
    public void setContentView(int layoutResID) {
        throw new IllegalArgumentException(
                "Method setContentView is not allowed when using BaseActivity. " +
                        "Use method provideContentViewLayoutResID() instead.");
    }

    private void setupSupportActionBar() {
        if (isNeedSetupToolbar) {
            // If the layout has no view with id toolbar, no support action bar is set here and
            // getToolbar returns null.
            mToolbar = findViewById(R.id.toolbar);
            if (mToolbar != null) {
                this.setSupportActionBar(mToolbar);
            }
        }

        // Runs even when toolbar setup is off, so an action bar supplied by the theme still gets
        // the Up arrow.
        if (!isHomeActivity) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View contentView = findViewById(R.id.main_content);
        if (contentView != null) {
            // Alpha is reset to 0 first so the view goes from invisible to opaque over 150 ms;
            // layouts without main_content appear at once.
            contentView.setAlpha(0f);
            contentView.animate().alpha(1f).setDuration(MAIN_CONTENT_FADE_IN_DURATION);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (!isHomeActivity) {
            onBackPressed();
            return true;
        } else {
            return super.onSupportNavigateUp();
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void onClick(View v) { }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the superclass so registered fragments are added to the same bundle the
        // framework has already filled.
        mSavedFragmentStateDelegate.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract void initViews();
    protected abstract void afterInitViews();
    protected abstract int provideContentViewLayoutResID();
}
