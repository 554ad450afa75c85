/*
 * Presses menu keys by calling keyPressed directly on the shared running menu. The texts of the
 * emulator's messages are collected, so a test can see what the middle entry opened.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.galravia.primary.ImageLoader;
import com.galravia.primary.Midlet;

import java.io.File;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;

public class MenuCanvasTest {
    private static Midlet midlet;
    private static MenuCanvas menu;
    private static Vector<String> messages = new Vector<String>();

    @BeforeClass
    public static void start() {
        midlet = GameHost.start();
        menu = midlet.canvas_Menu;
        // Records only each message's text.
        Message.addListener((level, title, text, throwable) -> messages.add(text));
    }

    @Before
    public void toFirstEntry() {
        // Two UP presses bring the mark to Play from any of the three entries.
        press(Canvas.UP);
        press(Canvas.UP);
    }

    private static void press(int action) {
        menu.keyPressed(menu.getKeyCode(action));
    }

    @Test
    public void playStartsTheGame() {
        press(Canvas.FIRE);
        GameHost.await("the game", () -> ImageLoader.screenState == 2 && GameHost.current() == midlet.canvas_Game);
        // Ends the game, so the menu is current again for the tests that follow.
        midlet.canvas_Game.gameOver();
        GameHost.await("the menu", () -> GameHost.current() == menu);
    }

    @Test
    public void moreOpensTheStudioAddressOrTheServedAd() throws Exception {
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        // With no ad served, the middle entry opens the studio's address.
        GameHost.await("the studio's address", () -> messages.toString().contains("http://www.studio.example/"));

        // Once an ad is served, the same entry opens the ad's file, so its name shows up in the
        // messages.
        File file = GameHost.serveBannerAd(8);
        press(Canvas.FIRE);
        GameHost.await("the ad", () -> messages.toString().contains(file.getName()));
    }

    @Test
    public void markMovesPastNeitherEnd() {
        assertEquals(0, menu.selected);
        // Four DOWN presses from entry 0 stop at entry 2.
        for (int i = 0; i < 4; i++)
            press(Canvas.DOWN);
        assertEquals(2, menu.selected);
    }
}
