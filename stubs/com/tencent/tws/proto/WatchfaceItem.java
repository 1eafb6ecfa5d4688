// Stand-in for the host's watch protocol structs (JCE, on the com.qq.taf.jce replacement): one face on the watch: package (tag 0),
// version code (1), name (2), in use (3), built in (4), preview PNG bytes (5, only when asked for).
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchfaceItem extends JceStruct {

    public String watchfacePkgName = "";
    public int watchfaceVersionCode = 0;
    public String watchfaceName = "";
    public boolean isInUse = false;
    public boolean isAssetDefault = false;
    public byte[] watchfacePreviewByte = null;

    static byte[] cache_watchfacePreviewByte;

    public WatchfaceItem() {
    }

    public String getWatchfacePkgName() {
        return watchfacePkgName;
    }

    public int getWatchfaceVersionCode() {
        return watchfaceVersionCode;
    }

    public String getWatchfaceName() {
        return watchfaceName;
    }

    public boolean getIsInUse() {
        return isInUse;
    }

    public boolean getIsAssetDefault() {
        return isAssetDefault;
    }

    public byte[] getWatchfacePreviewByte() {
        return watchfacePreviewByte;
    }

    public void writeTo(JceOutputStream os) {
        os.write(watchfacePkgName, 0);
        os.write(watchfaceVersionCode, 1);
        os.write(watchfaceName, 2);
        os.write(isInUse, 3);
        os.write(isAssetDefault, 4);
        os.write(watchfacePreviewByte, 5);
    }

    public void readFrom(JceInputStream is) {
        if (cache_watchfacePreviewByte == null) {
            cache_watchfacePreviewByte = new byte[] { 0 };
        }
        watchfacePkgName = is.readString(0, false);
        watchfaceVersionCode = is.read(watchfaceVersionCode, 1, false);
        watchfaceName = is.readString(2, false);
        isInUse = is.read(isInUse, 3, false);
        isAssetDefault = is.read(isAssetDefault, 4, false);
        watchfacePreviewByte = is.read(cache_watchfacePreviewByte, 5, false);
    }
}
