/*
 * Callback through which a store task reports each status or error change of its record.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.task;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskData;

public interface StoreTaskListener {
    public void onTaskStateChanged(StoreTaskData storeData);
}
