/*
 * Draws a three-entry menu on a black full screen above a banner band and turns key presses into a
 * choice. keyPressed only moves the mark or sets a pending flag, and update acts on that flag
 * later, so the chosen entry is carried out outside the key event. show must run before a choice
 * is carried out, because Play and Exit cancel the timer it creates.
 */
package unnamed;

import com.galravia.primary.Midlet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class MenuCanvas extends Canvas {
    private static final String[] entries = {"Play", "More", "Exit"};

    private Midlet midlet;
    private Timer timer;
    /**
     * Index into entries, kept within 0 to 2 by keyPressed; package-visible so tests can read it.
     */
    int selected;
    private boolean chosen;

    public MenuCanvas(Midlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    //Shows the menu and starts repainting it on a timer
    public final void show() {
        Display.getDisplay(midlet).setCurrent(this);
        timer = new Timer();
        // The first repaint comes at once, then one every 50 ms.
        timer.schedule(new RepaintTask(this), 0, 50);
    }

    //Moves the mark or records the choice
    protected final void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        // UP on the first entry and DOWN on the last do nothing, so the mark stops at both ends.
        if (action == UP && selected > 0)
            selected--;
        else if (action == DOWN && selected < entries.length-1)
            selected++;
        else if (action == FIRE)
            chosen = true;
    }

    //Carries out the chosen entry
    final void update() {
        if (!chosen)
            return;
        // The flag is cleared first, so one FIRE press carries out the entry at most once.
        chosen = false;
        if (selected == 0) {
            // The timer stops only when the menu is left; the middle entry keeps it running.
            timer.cancel();
            midlet.callToGame();
        }
        else if (selected == 1)
            midlet.AdAction();
        else {
            timer.cancel();
            midlet.destroyApp(true);
        }
    }

    protected final void paint(Graphics g) {
        int band = Midlet.company_Banner.getHeight();
        int lineHeight = g.getFont().getHeight()*2;
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        for (int i = 0; i < entries.length; i++) {
            // Entry 1 sits at the middle of the area above the band. For example, with height 320,
            // band 40 and font height 16, lineHeight is 32 and the entries land at y 108, 140 and
            // 172.
            int y = (getHeight()-band)/2 + (i-1)*lineHeight;
            if (i == selected) {
                g.setColor(0x0060C0);
                g.fillRect(getWidth()/4, y-2, getWidth()/2, lineHeight-4);
            }
            g.setColor(0xFFFFFF);
            g.drawString(entries[i], getWidth()/2, y, Graphics.HCENTER|Graphics.TOP);
        }
        midlet.paintAdBanner(g, getWidth()/2, getHeight()-band, true, band);
    }
}
