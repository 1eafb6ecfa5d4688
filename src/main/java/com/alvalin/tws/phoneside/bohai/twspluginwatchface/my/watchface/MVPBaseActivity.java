/*
 * Ties an activity's lifecycle to an MVPBasePresenter, so a subclass only supplies createPresenter
 * and implements the view interface; the presenter reference set in onCreate is used by every
 * later callback.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface;

import android.app.TwsActivity;
import android.os.Bundle;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.presenter.MVPBasePresenter;

/**
 * Activity that creates its presenter in onCreate and attaches itself as one of the presenter's
 * views. The subclass calls mPresenter.create() itself after super.onCreate; resume, stop and
 * destroy follow the activity's lifecycle, and the activity detaches itself when destroyed.
 *
 * @param <V> the view type, which the subclass implements
 * @param <T> the presenter type
 */
public abstract class MVPBaseActivity<V, T extends MVPBasePresenter<V>> extends TwsActivity {

    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter is null until this line, so a subclass may use it only after super.onCreate
        // returns; createPresenter must not return null, or attachView throws.
        mPresenter = createPresenter();
        // The cast is not checked at run time, so an activity that does not implement V fails only
        // where the presenter uses the view as V.
        mPresenter.attachView((V) this);
    }

    protected abstract T createPresenter();

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.stop();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching first means destroy runs with this activity no longer among the presenter's
        // views.
        mPresenter.detachView((V) this);
        mPresenter.destroy();
    }
}
