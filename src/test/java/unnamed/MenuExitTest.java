/*
 * Kept in its own class because Exit destroys the MIDlet that the other tests share.
 */
package unnamed;

import com.galravia.primary.Midlet;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuExitTest {
    @Test
    public void exitEndsTheMidlet() {
        Midlet midlet = GameHost.start();
        MenuCanvas menu = midlet.canvas_Menu;
        // Two DOWN presses move the mark from Play to Exit.
        menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
        menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
        menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
        GameHost.await("the launcher", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
