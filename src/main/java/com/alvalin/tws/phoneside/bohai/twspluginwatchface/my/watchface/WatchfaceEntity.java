/*
 * Adds watchface-specific state to CommonEntity: a display name, whether the face is the one in
 * use, and whether it is a bundled default. The in-use setter also clears the delete selection, so
 * a face in use cannot stay marked for deletion. toString puts these fields first and then appends
 * the base entity's text.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.CommonEntity;

public class WatchfaceEntity extends CommonEntity{
    
    /**
     * Int counterparts of the two flags; this class stores booleans and never converts between the
     * forms.
     */
    public static final int IS_USE = 1;
    public static final int IS_NOT_USE  = 0;
    public static final int IS_DEFAULT = 1;
    public static final int IS_NOT_DEFAULT = 0;
    private boolean isUse;
    private boolean isAssetDefault;
    private String watchfaceName;//表盘名称

    public String getWatchfaceName() {
        return watchfaceName;
    }

    public void setWatchfaceName(String watchfaceName) {
        this.watchfaceName = watchfaceName;
    }

    public boolean isUse() {
        return isUse;
    }

    /**
     * Marking a face in use also clears selectedForDelete. Clearing the flag leaves
     * selectedForDelete as it is, so it must be set again explicitly.
     */
    public void setUse(boolean isUse) {
        this.isUse = isUse;
        if(isUse) {
            setSelectedForDelete(false);
        }
    }

    public boolean isAssetDefault() {
        return isAssetDefault;
    }

    public void setAssetDefault(boolean defaultWatchface) {
        this.isAssetDefault = defaultWatchface;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        // Base fields follow after " -- ", so one log line shows both levels.
        buf.append("watchfaceName:" + watchfaceName).append(" isUse:" + isUse).append(" isAssetDefault:" + isAssetDefault).append(" -- " + super.toString());
        return buf.toString();
    }
}
