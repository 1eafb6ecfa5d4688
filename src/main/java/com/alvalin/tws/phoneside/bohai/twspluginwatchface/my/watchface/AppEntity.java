/*
 * Plain data holder for a watch app, extending CommonEntity with a name and a type through getters
 * and setters, and a toString that appends the base description.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.CommonEntity;

/**
 * A watch app: adds the app name and the app type (the flag the watch reports, kept in the
 * database's flag column) to the common entity.
 */
public class AppEntity extends CommonEntity {

    private String appName;//应用名称
    private int appType;//应用类型

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    @Override
    public String toString() {
        // Example: name "Clock" and type 1 give "appName:Clock appType:1 -- " followed by
        // CommonEntity's toString.
        StringBuilder buf = new StringBuilder();
        // Own fields come first, then the base class fields after " -- ".
        buf.append("appName:" + appName).append(" appType:" + appType).append(" -- " + super.toString());
        return buf.toString();
    }
}
