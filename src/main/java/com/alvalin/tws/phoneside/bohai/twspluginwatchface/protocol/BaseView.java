/*
 * View contract; setPresenter hands the view its presenter of type T.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

public interface BaseView<T> {

    void setPresenter(T p);
}
