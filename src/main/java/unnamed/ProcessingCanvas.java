/*
 * Shows a loading bar that a timer fills by one percent every 20 ms from a given starting value,
 * then hands over to the menu. Starting from 40, the bar takes 60 ticks, about 1.2 s, to reach
 * 100, and one more tick cancels the timer and calls callToMenu.
 */
package unnamed;

import com.galravia.primary.Midlet;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class ProcessingCanvas extends Canvas {
    private Midlet midlet;
    private int progress;

    public ProcessingCanvas(Midlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    //Shows the loading screen and fills the bar from progress to full, then opens the menu
    public final void show(int progress) {
        this.progress = progress;
        Display.getDisplay(midlet).setCurrent(this);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // A start value of 100 or more goes straight to the menu on the first tick.
                if (ProcessingCanvas.this.progress < 100) {
                    ProcessingCanvas.this.progress++;
                    repaint();
                } else {
                    timer.cancel();
                    midlet.callToMenu();
                }
            }
        }, 20, 20);
    }

    protected final void paint(Graphics g) {
        int barWidth = getWidth()*3/4;
        int x = (getWidth()-barWidth)/2;
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xFFFFFF);
        g.drawString("Loading", getWidth()/2, getHeight()/2-4, Graphics.HCENTER|Graphics.BOTTOM);
        g.drawRect(x, getHeight()/2, barWidth, 8);
        // The filled part is a share of a bar three quarters of the screen wide. With width 240
        // the bar is 180, and progress 50 fills 90 pixels.
        g.fillRect(x, getHeight()/2, barWidth*progress/100, 8);
    }
}
