package com.alvalin.tws.phoneside.bohai.twspluginwatchface.database;

public interface UinDatabaseObserver {

	void onPreInit(String exprorerTaskDatabaseName);

	void onPostInit(String exprorerTaskDatabaseName);
}
