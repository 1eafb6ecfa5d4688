/*
 * Keeps one content view and up to five optional state views (error, empty, loading, no-network,
 * progress) as children of one FrameLayout, and shows one of them at a time by setting it VISIBLE
 * and the others GONE. State views come from layout references in XML attributes or later from
 * setViewForState. Any other child added through an addView or addViewInLayout overload is taken
 * as the content view, unless a different content view is already recorded. The current state
 * starts from an XML attribute, is applied when the view is attached, and afterwards changes
 * through setViewState, which runs the visibility sync again.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MultiUIStatesView extends FrameLayout {


    /**
     * Source-only int enum: lint checks callers of getView, setViewForState and setViewState, but
     * nothing enforces it at runtime, so any int can still arrive.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VIEW_STATE_CONTENT, VIEW_STATE_ERROR, VIEW_STATE_EMPTY,
            VIEW_STATE_LOADING, VIEW_STATE_NO_NET, VIEW_STATE_PROGRESS})
    public @interface ViewState {};

    /**
     * init compares the integer read from statesView_viewState against these values, so the
     * attribute's values must use the same numbers.
     */
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;
    public static final int VIEW_STATE_NO_NET = 4;
    public static final int VIEW_STATE_PROGRESS = 5;

    /**
     * CONTENT until changed; syncViews reads this to pick the visible child.
     */
    private int mCurrentViewState  = VIEW_STATE_CONTENT;
    private LayoutInflater mInflater;

    /**
     * Recorded by isContentView through the add overrides, not by an attribute; onAttachedToWindow
     * throws while it is still null.
     */
    private View mContentView;
    private View mErrorView;
    private View mEmptyView;
    private View mLoadingView;
    private View mNoNetView;

    private View mProgressView;

    /**
     * Only the inflater is set up here; no attributes are read, so no state views are inflated and
     * the state stays CONTENT.
     */
    public MultiUIStatesView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public MultiUIStatesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MultiUIStatesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Inflates and adds each configured state view, then reads the initial state. Each state field
     * is assigned before its view is passed to addView, so isContentView sees it as a state view
     * rather than taking it as the content view.
     */
    private void init(AttributeSet attrs){
        mInflater = LayoutInflater.from(getContext());

       // declare a valiable to obtain a arg-unit from attrs for initial params.
        TypedArray a =
                getContext().obtainStyledAttributes(attrs, R.styleable.MultiUIStatesView);

        // -1 is the marker for an absent attribute; resource ids are positive, so the check below
        // inflates only configured layouts.
        final int errorViewResId =
                a.getResourceId(R.styleable.MultiUIStatesView_statesView_errorView, -1);
        // Inflating with this as root but attachToRoot false gives the view FrameLayout params
        // built from its layout_ attributes; it is then added explicitly with those params.
        if (errorViewResId > -1) mErrorView = mInflater.inflate(errorViewResId, this, false);
        if (mErrorView != null) addView(mErrorView, mErrorView.getLayoutParams());

        final int emptyViewResId =
                a.getResourceId(R.styleable.MultiUIStatesView_statesView_emptyView, -1);
        if (emptyViewResId > -1) mEmptyView = mInflater.inflate(emptyViewResId, this, false);
        if (mEmptyView != null) addView(mEmptyView, mEmptyView.getLayoutParams());

        final int loadingViewResId =
                a.getResourceId(R.styleable.MultiUIStatesView_statesView_loadingView, -1);
        if (loadingViewResId > -1) mLoadingView = mInflater.inflate(loadingViewResId, this, false);
        if (mLoadingView != null) addView(mLoadingView, mLoadingView.getLayoutParams());

        final int noNetViewResId =
                a.getResourceId(R.styleable.MultiUIStatesView_statesView_noNetView, -1);
        if (noNetViewResId > -1) mNoNetView = mInflater.inflate(noNetViewResId, this, false);
        if (mNoNetView != null) addView(mNoNetView, mNoNetView.getLayoutParams());

        final int progreeViewResId =
                a.getResourceId(R.styleable.MultiUIStatesView_statesView_progressView, -1);
        if (progreeViewResId > -1) mProgressView = mInflater.inflate(progreeViewResId, this, false);
        if (mProgressView != null) addView(mProgressView, mProgressView.getLayoutParams());

        // initial view state from attrs .
        //noinspection ResourceType
        int initViewState = a.getInt(R.styleable.MultiUIStatesView_statesView_viewState,
                VIEW_STATE_CONTENT);
        // Only the six known values change the state; any other integer leaves it at CONTENT, e.g.
        // 9 keeps mCurrentViewState at 0.
        switch(initViewState){
            case VIEW_STATE_CONTENT:
                mCurrentViewState = VIEW_STATE_CONTENT;
                break;
            case VIEW_STATE_EMPTY:
                mCurrentViewState = VIEW_STATE_EMPTY;
                break;
            case VIEW_STATE_ERROR:
                mCurrentViewState = VIEW_STATE_ERROR;
                break;
            case VIEW_STATE_LOADING:
                mCurrentViewState = VIEW_STATE_LOADING;
                break;
            case VIEW_STATE_NO_NET:
                mCurrentViewState = VIEW_STATE_NO_NET;
                break;
            case VIEW_STATE_PROGRESS:
                mCurrentViewState = VIEW_STATE_PROGRESS;
        }
        // Every read above uses the array, so it is recycled last and must not be touched after
        // this.
        a.recycle();
    }

    /**
     * All add paths run the same check, so the content view is recorded whichever overload a
     * caller or the inflater uses.
     */
    @Override
    public void addView(View child) {

        if (isContentView(child)) mContentView = child;

        super.addView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        if (isContentView(child)) mContentView = child;

        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, int index) {

        if (isContentView(child)) mContentView = child;

        super.addView(child, index);
    }

    @Override
    public void addView(View child, int width, int height) {

        if (isContentView(child)) mContentView = child;

        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {

        if (isContentView(child)) mContentView = child;

        super.addView(child, params);
    }

    /**
     * addViewInLayout does not go through addView, so it needs the same check to catch children
     * added during layout.
     */
    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {

        if (isContentView(child)) mContentView = child;

        return super.addViewInLayout(child, index, params);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params,
                                      boolean preventRequestLayout) {

        if (isContentView(child)) mContentView = child;

        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    /**
     * A child is the content view when none is recorded yet or it is the recorded one, and it is
     * none of the five state views. Example: with mContentView null and mErrorView set, adding the
     * error view returns false, adding a plain TextView returns true and records it, and a second
     * plain view then returns false and stays an extra child whose visibility is never managed.
     */
    private boolean isContentView(View child){

        return (mContentView == null || child == mContentView)
                && child != mErrorView && child != mEmptyView
                && child != mLoadingView && child != mNoNetView
                && child != mProgressView;
    }

    /**
     * Attaching requires a content view; with one present, the stored state is applied now, which
     * also covers the state read from XML.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // make sure that mContentView is not null.
        if (mContentView == null) {
            throw new IllegalArgumentException("MarketMultiStatesView must configure " +
                    "a contentView via xml (recommended) ");
        }

        syncViews();
    }

    /**
     * Shows the view of mCurrentViewState and sets every other non-null view GONE; a missing view
     * for the chosen state throws NullPointerException before any visibility changes.
     */
    private void syncViews(){
        switch (mCurrentViewState){
            case VIEW_STATE_CONTENT:
                if (mContentView == null) throw new NullPointerException(
                        "MarketMultiStatesView must have a ContentView");
                mContentView.setVisibility(View.VISIBLE);
                if (mErrorView != null) mErrorView.setVisibility(View.GONE);
                if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
                if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
                if (mNoNetView != null) mNoNetView.setVisibility(View.GONE);
                if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                break;

            case VIEW_STATE_ERROR:
                if (mErrorView == null) throw new NullPointerException(
                        "MarketMultiStatesView must have a ErrorView");
                mErrorView.setVisibility(View.VISIBLE);
                if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
                if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
                if (mNoNetView != null) mNoNetView.setVisibility(View.GONE);
                if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                if (mContentView != null) mContentView.setVisibility(View.GONE);
                break;

            case VIEW_STATE_EMPTY:
                if (mEmptyView == null) throw new NullPointerException(
                        "MarketMultiStatesView must have a EmptyView");
                mEmptyView.setVisibility(View.VISIBLE);
                if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                if (mErrorView != null) mErrorView.setVisibility(View.GONE);
                if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
                if (mNoNetView != null) mNoNetView.setVisibility(View.GONE);
                if (mContentView != null) mContentView.setVisibility(View.GONE);
                break;

            case VIEW_STATE_LOADING:
                if (mLoadingView == null) throw new NullPointerException(
                        "MarketMultiStatesView must have a LoadingView");
                mLoadingView.setVisibility(View.VISIBLE);
                if (mErrorView != null) mErrorView.setVisibility(View.GONE);
                if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
                if (mNoNetView != null) mNoNetView.setVisibility(View.GONE);
                if (mContentView != null) mContentView.setVisibility(View.GONE);
                if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                break;

            case VIEW_STATE_NO_NET:
                if (mNoNetView == null) throw new NullPointerException(
                        "MarketMultiStatesView must have a noNetView");
                mNoNetView.setVisibility(View.VISIBLE);
                if (mErrorView != null) mErrorView.setVisibility(View.GONE);
                if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
                if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
                if (mContentView != null) mContentView.setVisibility(View.GONE);
                if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                break;

            case VIEW_STATE_PROGRESS:
                if (mProgressView == null) throw new NullPointerException(
                        "MarketMultiStatesView must have a ProgressView");
                mProgressView.setVisibility(View.VISIBLE);
                if (mContentView != null) mContentView.setVisibility(View.GONE);
                if (mErrorView != null) mErrorView.setVisibility(View.GONE);
                if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
                if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
                if (mNoNetView != null) mNoNetView.setVisibility(View.GONE);
                break;

            // Reached only when setViewState was given an int outside the six constants; it
            // behaves like CONTENT.
            default:
                if (mContentView == null) {
                    throw new NullPointerException("MarketMultiStatesView must have a ContentView");
                }
                mContentView.setVisibility(View.VISIBLE);
                if (mErrorView != null) mErrorView.setVisibility(View.GONE);
                if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
                if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
                if (mNoNetView != null) mNoNetView.setVisibility(View.GONE);
                if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Returns the view held for a state, possibly null; unknown states fall back to the content
     * view.
     */
    @Nullable
    public View getView(@ViewState int mViewState){
        switch(mViewState){
            case VIEW_STATE_LOADING:
                return mLoadingView;

            case VIEW_STATE_EMPTY:
                return mEmptyView;

            case VIEW_STATE_NO_NET:
                return mNoNetView;

            case VIEW_STATE_CONTENT:
                return mContentView;

            case VIEW_STATE_ERROR:
                return mErrorView;

            case VIEW_STATE_PROGRESS:
                return mProgressView;

            default:
                return mContentView;
        }
    }

    /**
     * Replaces a state's view without switching to that state.
     */
    public synchronized void setViewForState(@LayoutRes final int layoutRest, @ViewState final int mViewState){
        setViewForState(layoutRest, mViewState, false);
    }

    public synchronized void setViewForState(final View view, @ViewState final int mViewState){
        setViewForState(view, mViewState, false);
    }

    /**
     * Inflated with this as root but not attached, so FrameLayout params come from the layout's
     * root attributes before addView.
     */
    public synchronized void setViewForState(@LayoutRes final int layoutRest, @ViewState final int mViewState, final boolean swithToState){
        final View view = mInflater.inflate(layoutRest, this, false);
        setViewForState(view, mViewState, swithToState);
    }

    /**
     * Removes any previous view for the state, stores the new one, then adds it. The field is
     * assigned before addView on purpose: for a state view this makes isContentView reject it, and
     * for CONTENT it makes isContentView accept it as the recorded content view. An unknown state
     * matches no case, so nothing is added. Visibility is recomputed only when swithToState is
     * set.
     */
    public synchronized void setViewForState(final View view, @ViewState final int mViewState, final boolean swithToState){
        switch(mViewState){
            case VIEW_STATE_LOADING:
                if(mLoadingView != null)
                    this.removeView(mLoadingView);// free the original view;
                mLoadingView = view;
                addView(mLoadingView);
                break;

            case VIEW_STATE_EMPTY:
                if(mEmptyView != null)
                    this.removeView(mEmptyView);// free the original view;
                mEmptyView = view;
                addView(mEmptyView);
                break;

            case VIEW_STATE_NO_NET:
                if(mNoNetView != null)
                    this.removeView(mNoNetView);// free the original view;
                mNoNetView = view;
                addView(mNoNetView);
                break;

            case VIEW_STATE_CONTENT:
                if(mContentView != null)
                    this.removeView(mContentView);// free the original view;
                mContentView = view;
                addView(mContentView);
                break;

            case VIEW_STATE_ERROR:
                if(mErrorView != null)
                    this.removeView(mErrorView);// free the original view;
                mErrorView = view;
                addView(mErrorView);
                break;

            case VIEW_STATE_PROGRESS:
                if(mProgressView != null)
                    this.removeView(mProgressView);// free the original view;
                mProgressView = view;
                addView(mProgressView);
                break;
        }

        // ready to switch the state
        if(swithToState) setViewState(mViewState);
    }

    /**
     * Returns early when the state is unchanged, so syncViews runs only on a real change. If the
     * new state has no view, syncViews throws NullPointerException, but mCurrentViewState is
     * already updated, so getViewState then reports the new state.
     */
    public synchronized void setViewState(@ViewState int viewState){

        if (viewState == mCurrentViewState) return;
        mCurrentViewState = viewState;

        syncViews();
    }

    public synchronized
    @ViewState
    int getViewState(){
        return mCurrentViewState;
    }
}
