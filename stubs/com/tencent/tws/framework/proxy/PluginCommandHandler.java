// Stand-in for the host app's framework: a handler that passes commands on to a plug-in class
// named by its class name. The command goes to the instance the plug-in itself uses: the class's
// static getInstance() when it has one, otherwise one instance shared by every handler naming it.
package com.tencent.tws.framework.proxy;

import android.content.Context;
import android.util.Log;

import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class PluginCommandHandler extends CommandHandler {
    private static final String TAG = "PluginCommandHandler";
    private static final Map<String, ICommandHandler> sCreated = new HashMap<String, ICommandHandler>();

    private final Context mContext;
    private final String mClassName;

    public PluginCommandHandler(Context context, String className) {
        mContext = context;
        mClassName = className;
    }

    @Override
    public boolean doCommand(TwsMsg oMsg, Device oDeviceFrom) {
        ICommandHandler target = target();
        return target != null && target.doCommand(oMsg, oDeviceFrom);
    }

    private ICommandHandler target() {
        try {
            Class<?> cls = Class.forName(mClassName, true, mContext.getClassLoader());
            try {
                Method getInstance = cls.getMethod("getInstance");
                if (Modifier.isStatic(getInstance.getModifiers())) {
                    return (ICommandHandler) getInstance.invoke(null);
                }
            } catch (NoSuchMethodException e) {
                // no singleton: fall through to the shared instance
            }
            synchronized (sCreated) {
                ICommandHandler created = sCreated.get(mClassName);
                if (created == null) {
                    created = (ICommandHandler) cls.getDeclaredConstructor().newInstance();
                    sCreated.put(mClassName, created);
                }
                return created;
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot reach handler " + mClassName, e);
            return null;
        }
    }
}
