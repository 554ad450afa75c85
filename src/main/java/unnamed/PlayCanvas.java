/*
 * Runs a game round: the helicopter, three bullets, two enemies, a coin, the background and a
 * score board, all driven from a thread of its own. show sizes and loads every piece, restarts
 * level and score, shows the canvas and starts the thread. run updates the pieces under the canvas
 * lock, waits for the repaint, and sleeps 50 ms until gameOver clears playing, then releases
 * images and calls back into the midlet. The static state is 1 after the canvas is hidden: paint
 * writes Paused and the next key only clears it.
 */
package unnamed;

import com.galravia.primary.Midlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;

public final class PlayCanvas extends Canvas implements Runnable {
    static int state;

    Helicopter helicopter;
    Bullet[] bullets;
    ScoreBoard scoreBoard;
    Sound sound;
    Background background;
    Coin coin;
    Enemy[] enemies;
    int level;
    private Midlet midlet;
    private int nextBullet;
    /**
     * Written by gameOver, which may run on a thread other than the loop's, and read on each pass
     * of the loop.
     */
    private volatile boolean playing;

    public PlayCanvas(Midlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        helicopter = new Helicopter(this);
        bullets = new Bullet[] {new Bullet(this), new Bullet(this), new Bullet(this)};
        background = new Background(this);
        coin = new Coin(this);
        enemies = new Enemy[] {new Enemy(this), new Enemy(this)};
        sound = new Sound();
    }

    //Starts a new game
    public final void show() {
        // The screen size is copied into each piece every time a game starts.
        background.screenWidth = coin.screenWidth = getWidth();
        background.screenHeight = coin.screenHeight = getHeight();
        helicopter.resize();
        helicopter.load();
        for (int i = 0; i < bullets.length; i++) {
            bullets[i].screenWidth = getWidth();
            bullets[i].screenHeight = getHeight();
            bullets[i].loadSprite();
        }
        coin.loadSprite();
        coin.reset();
        for (int i = 0; i < enemies.length; i++) {
            enemies[i].resize();
            enemies[i].loadSprites();
            enemies[i].restart();
        }
        level = 1;
        background.loadLevel(level);
        // A fresh score board on each start resets the points and the life.
        scoreBoard = new ScoreBoard(this);
        state = 0;
        playing = true;
        Display.getDisplay(midlet).setCurrent(this);
        new Thread(this).start();
    }

    //Runs the game loop until the life is used up
    public final void run() {
        while (playing) {
            // paint places the sprites, so it waits for the update that checks their collisions
            synchronized (this) {
                // All pieces move under the same lock that paint takes, so a paint never sees a
                // half-done update.
                background.scroll();
                helicopter.update();
                for (int i = 0; i < bullets.length; i++)
                    bullets[i].update();
                try {
                    coin.update();
                } catch (MediaException e) {}
                for (int i = 0; i < enemies.length; i++)
                    enemies[i].update();
                // Level 1 moves to 2 at 50 points and level 2 moves to 3 at 100 points. Level 3 is
                // the last one.
                if (level < 3 && scoreBoard.points >= level*50)
                    background.loadLevel(++level);
            }
            repaint();
            // Blocks until paint has run, so each update is drawn before the next one.
            serviceRepaints();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {}
        }
        background.release();
        for (int i = 0; i < bullets.length; i++)
            bullets[i].release();
        // Runs on the game thread once the loop has ended.
        midlet.callToMenu();
        midlet.InAppBillboard();
    }

    final void gameOver() {
        playing = false;
    }

    protected final void keyPressed(int keyCode) {
        if (state == 1) {
            state = 0;
            return;
        }
        int action = getGameAction(keyCode);
        if (action == UP)
            Helicopter.turnUp();
        else if (action == DOWN)
            Helicopter.turnDown();
        else if (action == FIRE) {
            bullets[nextBullet].fire();
            // Bullets are used in turn, 0, 1, 2, 0 and so on.
            nextBullet = (nextBullet+1) % bullets.length;
        }
    }

    protected final void hideNotify() {
        state = 1;
    }

    protected final synchronized void paint(Graphics g) {
        int band = Midlet.company_Banner.getHeight();
        background.paint(g);
        coin.paint(g);
        for (int i = 0; i < enemies.length; i++)
            enemies[i].paint(g);
        for (int i = 0; i < bullets.length; i++)
            bullets[i].paint(g);
        helicopter.paint(g);
        // The ad band is drawn at the top and the score board fills the bottom band.
        midlet.paintAdBanner(g, getWidth()/2, 0, false, band);
        scoreBoard.paint(g);
        if (state == 1) {
            g.setColor(0xFFFFFF);
            g.drawString("Paused", getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.BASELINE);
        }
    }
}
