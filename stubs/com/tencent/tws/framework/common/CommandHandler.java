// Stand-in for the host app's framework: a command handler registered with MsgDispatcher.
package com.tencent.tws.framework.common;

public abstract class CommandHandler implements ICommandHandler {
}
