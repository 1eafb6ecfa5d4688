/*
 * Drives one plug-in screen from the command line and dumps what it shows. start resolves the
 * screen name to an Activity class through screenClass, builds the activity through its full
 * start-up and runs the main Looper for three seconds. It may then hand the screen to
 * StoreActions. Last, it walks the visible view tree for texts and draws the decor view into a
 * PNG.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The plug-in's start, playing the host's part under Robolectric (the README's start command):
 * starts the market server replacement, lets Robolectric create WatchfaceApplication from the
 * manifest, opens the screen named by -Dscreen (default MyWatchfaceActivity), lets it settle,
 * prints the texts it shows and writes a screenshot to target/screen-<name>.png.
 * Surefire's default patterns skip this class; run it with -Dtest=PluginStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginStart extends PluginTestBase {

    /**
     * Subpackages are tried in this order before the name is taken as a full class name.
     */
    private static final String[] SCREEN_PACKAGES = {"screens", "wifi"};

    @Test
    public void start() throws Exception {
        String name = System.getProperty("screen", "MyWatchfaceActivity");
        // setup() takes the activity through create, start, resume and becoming visible before
        // settle runs the Looper.
        Activity activity = Robolectric.buildActivity(screenClass(name)).setup().get();
        settle(3000);
        // -Daction=<job>:<face> plays a store job on the screen (see StoreActions).
        activity = StoreActions.run(activity, System.getProperty("action"), mServer);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + activity.getTitle());
        printTexts(root);
        File png = new File("target/screen-" + name + ".png");
        writeScreenshot(root, png);
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    /**
     * Example: MyWatchfaceActivity is tried as the screens subpackage's MyWatchfaceActivity, then
     * the wifi one's, then as a bare class name. A name found nowhere throws
     * ClassNotFoundException, and a class that is not an Activity throws ClassCastException.
     */
    static Class<? extends Activity> screenClass(String name) throws ClassNotFoundException {
        for (String pkg : SCREEN_PACKAGES) {
            try {
                return Class.forName(PluginStart.class.getPackage().getName() + "." + pkg + "." + name)
                        .asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        return Class.forName(name).asSubclass(Activity.class);
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with empty text are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void writeScreenshot(View root, File png) throws Exception {
        // Clamped to at least 1 pixel because createBitmap rejects a zero width or height, as a
        // root that has not been laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For target/screen-X.png this creates the target directory if it is missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
