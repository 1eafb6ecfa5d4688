/*
 * Presenter contract: an implementation begins its work when start() is called.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

public interface BasePresenter {

    void start();
}
