// Stand-in for the host app's framework: the paired watch as the host names it (there is one,
// the simulated watch).
package com.tencent.tws.framework.common;

public class Device {
    Device() {
    }
}
