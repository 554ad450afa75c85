/*
 * A timer task that advances the menu canvas, then repaints it and waits for the paint to finish.
 */
package unnamed;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
    private MenuCanvas canvas;
    RepaintTask(MenuCanvas canvas){
        this.canvas=canvas;
    }
    public final void run(){
        canvas.update();
        canvas.repaint();
        canvas.serviceRepaints();
    }
}
