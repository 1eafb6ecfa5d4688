/*
 * Keeps weak references to the views attached to a presenter: attachView adds one, detachView
 * removes every entry for a view, and isViewAttached reports whether any live view remains; the
 * list's own iterator drops entries whose view is gone.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.presenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base presenter that several views may be attached to at once. Views are held weakly, so a view
 * that is never detached does not keep its screen alive. The lifecycle hooks do nothing here;
 * subclasses override the ones they need.
 *
 * @param <V> the view type
 */
public abstract class MVPBasePresenter<V> {

    /**
     * The most recently attached view.
     */
    protected Reference<V> mViewRef;

    /**
     * Every attached view. Iterating skips views that have been garbage collected, so each
     * reference met in a loop over this list holds its view. Safe to change while it is iterated.
     */
    protected List<Reference<V>> mViewRefList = new CopyOnWriteArrayList<Reference<V>>() {
        @Override
        public Iterator<Reference<V>> iterator() {
            // Purging happens on every iterator call, including the loops in detachView and
            // isViewAttached, so dead entries are removed as a side effect of reading the list.
            removeIf(ref -> ref.get() == null);
            return super.iterator();
        }
    };

    /**
     * Attaching the same view again keeps a single entry for it.
     */
    public void attachView(V view) {
        detachView(view);
        mViewRef = new WeakReference<V>(view);
        mViewRefList.add(mViewRef);
    }

    public void detachView(V view) {
        for (Reference<V> ref : mViewRefList) {
            // Compares by identity, so a view that is equal but not the same object stays
            // attached.
            if (ref.get() == view) {
                // The loop walks the snapshot taken when its iterator was made, so removing from
                // the list inside it does not disturb the loop.
                mViewRefList.remove(ref);
            }
        }
        if (mViewRef != null && mViewRef.get() == view) {
            // After the latest view detaches, mViewRef stays null even if older views remain in
            // the list.
            mViewRef = null;
        }
    }

    /**
     * True while at least one attached view is still alive.
     */
    public boolean isViewAttached() {
        return mViewRefList.iterator().hasNext();
    }

    public void create() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void destroy() {
    }
}
