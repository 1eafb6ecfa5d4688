// Stand-in for the host app's framework: what the host knows of a watch (id and QUA string).
package com.tencent.tws.framework.common;

public class WatchDeviceInfo {
    public String m_strDevId;
    public String m_strQua;
}
