/*
 * Builds the table that maps incoming command ids to plugin handlers: the first six ids go to
 * WatchfaceResultModule and id 9200 to OperMsgMsgReceiver. Each entry gets its own
 * PluginCommandHandler built from the given context and the target class name.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import android.content.Context;
import android.util.SparseArray;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.manager.WatchfaceResultModule;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.opermsg.OperMsgMsgReceiver;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.proxy.PluginCommandHandler;

public class CmdHandlerArrayCreater {
	public static SparseArray<CommandHandler> CreateCmdHandlerArray(
			Context context) {
		SparseArray<CommandHandler> oArr = new SparseArray<CommandHandler>();
		
		
		CommandHandler h = null; 
		
		// Watchface result commands
		h = new PluginCommandHandler(context ,WatchfaceResultModule.class.getName());
		// SparseArray.put replaces an existing entry, so reusing an id here would keep only the
		// later handler.
		oArr.put(43,h);
		
		h = new PluginCommandHandler(context ,WatchfaceResultModule.class.getName());
		oArr.put(45,h);
		
		h = new PluginCommandHandler(context ,WatchfaceResultModule.class.getName());
		oArr.put(47,h);
		
		h = new PluginCommandHandler(context ,WatchfaceResultModule.class.getName());
		oArr.put(49,h);
		
		h = new PluginCommandHandler(context ,WatchfaceResultModule.class.getName());
		oArr.put(51,h);
		
		h = new PluginCommandHandler(context ,WatchfaceResultModule.class.getName());
		oArr.put(53,h);
		
		
		// Operation message command
		h = new PluginCommandHandler(context ,OperMsgMsgReceiver.class.getName());
		oArr.put(9200,h);

		// Ids not put here have no handler in the returned array.
		return oArr;
	}
}
