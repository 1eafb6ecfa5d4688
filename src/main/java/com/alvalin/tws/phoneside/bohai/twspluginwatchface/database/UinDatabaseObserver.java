/*
 * Callbacks receiving a database name before and after its initialization.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.database;

public interface UinDatabaseObserver {

	void onPreInit(String databaseName);

	void onPostInit(String databaseName);
}
