/*
 * Boots the MIDlet in MicroEmulator's headless runner and gives the tests shared helpers: the
 * current screen, polling waits and a served banner ad. start is synchronized and caches the
 * MIDlet in a static field, so every test class in the JVM shares one running game. Each test must
 * allow for whatever earlier tests left behind.
 */
package unnamed;

import static org.junit.Assert.fail;

import com.galravia.primary.Midlet;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public final class GameHost {
    public static boolean loadingShown;
    private static Midlet midlet;

    //Starts the game in the headless emulator once for this test JVM and waits for the menu
    public static synchronized Midlet start() {
        if (midlet == null) {
            // The system class loader is the one that loads these test classes, so the tests read
            // the MIDlet's own static fields.
            Headless.main(new String[] {"--appclassloader", "system", "com.galravia.primary.Midlet"});
            await("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() instanceof Midlet);
            midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
            // loadingShown records that the loading screen came up before the menu.
            await("the loading screen", () -> current() == midlet.canvas_Processing);
            loadingShown = true;
            await("the menu", () -> current() == midlet.canvas_Menu);
        }
        return midlet;
    }

    //Serves a blank PNG of the given width as the banner ad through the ad.banner setting
    public static File serveBannerAd(int width) throws IOException {
        File file = File.createTempFile("banner", ".png");
        file.deleteOnExit();
        // A black image 8 high, as wide as asked.
        ImageIO.write(new BufferedImage(width, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        // AdBanner.requestAd reads this property during startMainApp. It is cleared in finally, so
        // later starts see no ad even if startMainApp throws.
        System.setProperty("ad.banner", file.getPath());
        try {
            midlet.startMainApp();
        } finally {
            System.clearProperty("ad.banner");
        }
        return file;
    }

    public static Object current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    public static void await(String what, BooleanSupplier condition) {
        // Gives up after 15 s and polls every 10 ms. fail throws an AssertionError, which ends the
        // loop.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                fail("interrupted");
            }
        }
    }
}
