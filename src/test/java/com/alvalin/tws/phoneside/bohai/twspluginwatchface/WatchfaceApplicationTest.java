/*
 * Verifies that Robolectric built WatchfaceApplication from the manifest and that its start-up did
 * several things. It must have registered plug-in handlers for the listed command numbers and
 * created the store image loader. It must also have registered StoreTaskManager's
 * DeviceConnectReceiver and at least one nested receiver class of StoreBusiness. Each screen is
 * then built through its full lifecycle and must contain one view from its layout.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import android.app.Activity;
import android.content.BroadcastReceiver;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.datamodel.StoreImageLoaderCreator;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.BoHaiWatchfaceTransferActivity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.MainActivity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.MyWatchfaceActivity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.WatchfaceStoreActivity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTaskManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.wifi.WifiGuideActivity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.wifi.WifiSetActivity;
import com.tencent.tws.framework.common.MsgDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job S: the host creates the Application from the manifest, then opens the screens. */
@RunWith(RobolectricTestRunner.class)
public class WatchfaceApplicationTest extends PluginTestBase {

    /** One method: the plug-in's singletons keep the first Application of the JVM. */
    @Test
    public void applicationStartsAndEveryScreenOpensWithItsLayout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WatchfaceApplication);
        // The failure message names the command, so a missing handler shows which number lacks
        // one.
        for (int cmd : new int[] {43, 45, 47, 49, 51, 53, 9200}) {
            assertTrue("handler " + cmd, MsgDispatcher.getInstance().hasPluginHandler(cmd));
        }
        assertNotNull(StoreImageLoaderCreator.getInstance().getImageloader());
        Set<String> receivers = new HashSet<>();
        // Receiver class names are collected in binary form, where nested and anonymous classes
        // appear as Outer$Inner or Outer$1.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (ShadowApplication.Wrapper wrapper : app.getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            receivers.add(receiver.getClass().getName());
        }
        assertTrue(receivers.toString(), receivers.contains(StoreTaskManager.class.getName() + "$DeviceConnectReceiver"));
        // Any class name starting with StoreBusiness's binary name plus '$' passes, so the
        // numbering of an anonymous receiver class does not matter.
        assertTrue(receivers.toString(), receivers.stream().anyMatch(n -> n.startsWith(StoreBusiness.class.getName() + "$")));

        assertOpens(MainActivity.class, R.id.gridView);
        assertOpens(MyWatchfaceActivity.class, R.id.my_watchface_gridview);
        assertOpens(WatchfaceStoreActivity.class, R.id.fragment_container);
        assertOpens(BoHaiWatchfaceTransferActivity.class, R.id.watchface_num);
        assertOpens(WifiGuideActivity.class, R.id.tv_bottom_button);
        assertOpens(WifiSetActivity.class, R.id.et_wifi_password);
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the layout is
     * inflated before the view lookup. The screen's simple name is the failure message.
     */
    private static void assertOpens(Class<? extends Activity> screen, int viewId) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        assertNotNull(screen.getSimpleName(), activity.findViewById(viewId));
    }
}
