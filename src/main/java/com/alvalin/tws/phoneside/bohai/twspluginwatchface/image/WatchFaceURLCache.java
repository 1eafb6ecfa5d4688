/*
 * Process-wide store that maps a package name to a watch face URL and, separately, to a display
 * name. A later put for the same key replaces the earlier value, and lookups of absent keys return
 * null.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.image;

import java.util.HashMap;

public class WatchFaceURLCache {
    private static WatchFaceURLCache gInstance = null;
    private static final byte[] syncCode = new byte[0];

    private HashMap<String, String> map = new HashMap<>();
    private HashMap<String, String> mapName = new HashMap<>();

    /**
     * Created lazily with double-checked locking on syncCode.
     */
    public static WatchFaceURLCache getInstace() {
        if (gInstance == null) {
            synchronized (syncCode) {
                if (gInstance == null) {
                    gInstance = new WatchFaceURLCache();
                }
            }
        }
        return gInstance;
    }

    public void addURL(String packageName, String url) {
        map.put(packageName, url);
    }

    public void addName(String packageName, String name) {
        mapName.put(packageName, name);
    }

    public String getWatchURL(String key) {
        return map.containsKey(key) ? map.get(key) : null;
    }
    public String getName(String key) {
        return mapName.containsKey(key) ? mapName.get(key) : null;
    }

    public void clearMap() {
        // A map is cleared only when it holds entries; an empty map is left as is.
        if (map.size() != 0 && !map.equals(null)) {
            map.clear();
        }
        if (mapName.size() != 0 && !mapName.equals(null)) {
            mapName.clear();
        }
    }

    public boolean isContainKey(String key) {
        return map.containsKey(key);
    }
    public boolean isContainName(String key) {
        return mapName.containsKey(key);
    }

}
