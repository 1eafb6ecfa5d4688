/*
 * Base list adapter that separates view creation from binding: getView asks the creator for a
 * holder when the list has no view to reuse, stores the holder on the view, and binds the item
 * through showWithData on every call.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;

/**
 * Adapter whose item views come from ViewHolderBase objects made by a ViewHolderCreator. Each
 * item view keeps its holder as its tag, so a recycled view is bound again through the same
 * holder. Subclasses supply getCount, getItem and getItemId.
 */
public abstract class ListViewDataAdapterBase<ItemDataType> extends BaseAdapter {

    protected ViewHolderCreator<ItemDataType> mViewHolderCreator;

    /**
     * Leaves the creator null, so setViewHolderClass or a subclass must set it before the list
     * first calls getView.
     */
    public ListViewDataAdapterBase() {
    }

    public ListViewDataAdapterBase(ViewHolderCreator<ItemDataType> viewHolderCreator) {
        mViewHolderCreator = viewHolderCreator;
    }

    /**
     * Makes holders of the given class by reflection. The class needs a constructor with no
     * parameters or, for an inner class, one that takes enclosingInstance.
     */
    public void setViewHolderClass(final Object enclosingInstance,
                                   final Class<? extends ViewHolderBase<ItemDataType>> viewHolderClass) {
        // The itemType argument is ignored, so every view type gets the same holder class.
        mViewHolderCreator = new ViewHolderCreator<ItemDataType>() {
            @Override
            public ViewHolderBase<ItemDataType> createViewHolder(int itemType) {
                try {
                    // Constructors come in no set order; the first one that fits wins, and
                    // setAccessible lets private constructors be used.
                    for (Constructor<?> c : viewHolderClass.getDeclaredConstructors()) {
                        Class<?>[] params = c.getParameterTypes();
                        c.setAccessible(true);
                        if (params.length == 0) {
                            return viewHolderClass.cast(c.newInstance());
                        }
                        // A null enclosingInstance never matches, because isInstance(null) is
                        // false; then only a constructor with no parameters can be used.
                        if (params.length == 1 && params[0].isInstance(enclosingInstance)) {
                            return viewHolderClass.cast(c.newInstance(enclosingInstance));
                        }
                    }
                } catch (Exception e) {
                    // Any reflection failure, such as a constructor that throws, is rethrown with
                    // the holder class in the message.
                    throw new IllegalStateException("can not create view holder " + viewHolderClass, e);
                }
                throw new IllegalStateException("no usable constructor in " + viewHolderClass);
            }
        };
    }

    @Override
    public abstract ItemDataType getItem(int position);

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBase<ItemDataType> holder;
        if (convertView == null) {
            holder = mViewHolderCreator.createViewHolder(getItemViewType(position));
            convertView = holder.createView(LayoutInflater.from(parent.getContext()), position, parent);
            convertView.setTag(holder);
        } else {
            // Relies on every view passed back having been made by this method, so its tag is a
            // holder.
            holder = (ViewHolderBase<ItemDataType>) convertView.getTag();
        }
        holder.showWithData(position, getItem(position));
        return convertView;
    }
}
