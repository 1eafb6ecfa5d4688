// Stand-in for the host app's framework: a receiver of commands from the watch.
package com.tencent.tws.framework.common;

public interface ICommandHandler {
    boolean doCommand(TwsMsg oMsg, Device oDeviceFrom);
}
