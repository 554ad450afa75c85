/*
 * Drives the MIDlet that GameHost runs: the order of screens at start, pause and restart, and the
 * banner ad with and without the ad.banner setting.
 */
package com.galravia.primary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.GameHost;

public class MidletTest {
    private static Midlet midlet;

    @BeforeClass
    public static void start() {
        midlet = GameHost.start();
    }

    @Test
    public void startShowsLoadingScreenThenMenuWithScreenWideBanner() {
        assertTrue(GameHost.loadingShown);
        // Menu tests read screenState 1 with the menu and 2 with the game.
        assertEquals(1, ImageLoader.screenState);
        // The company banner is scaled to the full screen width and one eighth of the screen
        // height.
        assertEquals(midlet.canvas_Menu.getWidth(), Midlet.company_Banner.getWidth());
        assertEquals(midlet.canvas_Menu.getHeight() / 8, Midlet.company_Banner.getHeight());
    }

    @Test
    public void pauseThenStartBringsBackTheMenu() {
        midlet.pauseApp();
        // Puts another screen up, so the return to the menu can be seen as a change.
        Display.getDisplay(midlet).setCurrent(new Form("elsewhere"));
        GameHost.await("the other screen", () -> GameHost.current() instanceof Form);
        midlet.startApp();
        GameHost.await("the menu again", () -> GameHost.current() == midlet.canvas_Menu);
    }

    @Test
    public void bannerAdFromSettingIsShownAndCompanyBannerWithout() throws Exception {
        GameHost.serveBannerAd(30);
        // A served ad becomes the existing banner at its own width.
        assertSame(midlet.adSmall.getAd(), Midlet.existing_Banner);
        assertEquals(30, Midlet.existing_Banner.getWidth());

        // Restarting with the setting cleared drops the served ad.
        midlet.startMainApp();
        assertNull(Midlet.existing_Banner);
        Image screen = Image.createImage(40, 40);
        // Paints a band 10 high at the top of a 40x40 image. Pixel (20, 5) is its centre, and only
        // its RGB part is compared.
        midlet.paintAdBanner(screen.getGraphics(), 20, 0, false, 10);
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 20, 5, 1, 1);
        assertEquals(0xFF8C00, pixel[0] & 0xFFFFFF);
    }
}
