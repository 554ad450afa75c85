/*
 * Plays the running game through its canvas: keys, bullet flight, collisions, damage, level change
 * and pause. Where sprites are is found by painting pieces into an offscreen image and searching
 * it for known colours. Reads and changes of game objects are done while holding the game's lock,
 * the same lock that the update step in run and paint take, so the loop cannot move sprites in
 * between. Before each test the game is started again if an earlier test ended it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galravia.primary.ImageLoader;
import com.galravia.primary.Midlet;

import java.util.function.Consumer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PlayCanvasTest {
    /**
     * The colours that a bullet, an enemy, a blast and the level-2 background are expected to
     * paint.
     */
    private static final int BULLET = 0xFFFF00, ENEMY = 0xC80000, BLAST = 0xFF5A00, LEVEL_2 = 0x3C7850;

    private static Midlet midlet;
    private static PlayCanvas game;
    private static Sprite wholeScreen;

    @BeforeClass
    public static void start() {
        midlet = GameHost.start();
        game = midlet.canvas_Game;
        // A mutable image is opaque white, so this screen-sized sprite overlaps any visible sprite
        // in a pixel test.
        wholeScreen = new Sprite(Image.createImage(game.getWidth(), game.getHeight()));
    }

    @Before
    public void play() {
        if (GameHost.current() != game) {
            midlet.callToGame();
            GameHost.await("the game", () -> GameHost.current() == game);
        }
        // Clears any pause left over from hideNotify.
        PlayCanvas.state = 0;
    }

    private static void press(int action) {
        game.keyPressed(game.getKeyCode(action));
    }

    //Paints into a blank image twice the screen wide and finds the leftmost x of a colour, or -1
    private static int leftmost(int colour, Consumer<Graphics> paint) {
        // The extra width keeps a sprite that has passed the right edge inside the image.
        Image image = Image.createImage(game.getWidth() * 2, game.getHeight());
        synchronized (game) {
            paint.accept(image.getGraphics());
        }
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int found = -1;
        // The column of pixel i is i % width, and the smallest column over all rows is kept.
        for (int i = 0; i < pixels.length; i++)
            if ((pixels[i] & 0xFFFFFF) == colour && (found < 0 || i % image.getWidth() < found))
                found = i % image.getWidth();
        return found;
    }

    private static int bulletX() {
        return leftmost(BULLET, g -> {
            for (Bullet bullet : game.bullets)
                bullet.paint(g);
        });
    }

    @Test
    public void chopperClimbsOnUpAndSinksOnDownToTheBands() {
        int band = Midlet.company_Banner.getHeight();
        Helicopter helicopter = game.helicopter;
        press(Canvas.UP);
        // The top and bottom limits lie one pixel inside the banner bands.
        GameHost.await("the top band", () -> helicopter.posY == band + 1);
        press(Canvas.DOWN);
        GameHost.await("the bottom band",
                () -> helicopter.posY == game.getHeight() - band - helicopter.sprite.getHeight() - 1);
    }

    @Test
    public void fireSendsABulletToTheRight() {
        // Waits until no bullet is painted, so the next leftmost match is the new bullet.
        GameHost.await("no bullet in flight", () -> bulletX() < 0);
        press(Canvas.FIRE);
        int first = bulletX();
        assertTrue(first >= 0);
        GameHost.await("the bullet moving right", () -> bulletX() > first);
    }

    @Test
    public void bulletMeetingAnEnemyScoresFiveAndBlastsIt() {
        Enemy enemy = new Enemy(game);
        enemy.resize();
        enemy.loadSprites();
        GameHost.await("no bullet in flight", () -> bulletX() < 0);
        Helicopter helicopter = game.helicopter;
        // An enemy never painted stands at 0,0: the bullet leaves from there
        synchronized (game) {
            int posX = helicopter.posX, posY = helicopter.posY;
            // The helicopter's right edge goes to x 4 and its middle to y 4. It is moved back
            // before the lock is released, so the loop never sees it there.
            helicopter.posX = 4 - helicopter.sprite.getWidth();
            helicopter.posY = 4 - helicopter.sprite.getHeight() / 2;
            press(Canvas.FIRE);
            helicopter.posX = posX;
            helicopter.posY = posY;
        }
        // The bullet starts near the left edge, where the unpainted enemy stands.
        assertTrue(bulletX() < game.getWidth() / 4);
        int points = game.scoreBoard.points;
        synchronized (game) {
            enemy.update();
        }
        // A hit adds at least 5, and >= allows for points scored elsewhere in between.
        assertTrue(game.scoreBoard.points >= points + 5);
        assertTrue(leftmost(BLAST, enemy::paint) >= 0);
        // After the hit the enemy paints its blast and none of its usual colour.
        assertEquals(-1, leftmost(ENEMY, enemy::paint));
    }

    @Test
    public void coinMeetingTheChopperScoresOne() throws Exception {
        int points = game.scoreBoard.points;
        synchronized (game) {
            // Collision type 1 against the whole screen counts as the coin and scores.
            assertTrue(game.helicopter.checkCollision(wholeScreen, 1));
        }
        assertTrue(game.scoreBoard.points >= points + 1);
    }

    @Test
    public void crashShortensLifeAndUsedUpLifeEndsTheGame() throws Exception {
        synchronized (game) {
            int life = game.scoreBoard.life;
            game.helicopter.checkCollision(wholeScreen, 2);
            // One crash costs width/16. Life starts at width/2, so 8 crashes use it up; with width
            // 240, life 120 loses 15 each time.
            assertEquals(life - game.getWidth() / 16, game.scoreBoard.life);
            // Crashes go on until life reaches zero, which calls gameOver. run then ends and the
            // menu returns with screenState 1.
            while (game.scoreBoard.life > 0)
                game.helicopter.checkCollision(wholeScreen, 2);
        }
        GameHost.await("the menu", () -> ImageLoader.screenState == 1 && GameHost.current() == midlet.canvas_Menu);
    }

    @Test
    public void fiftyPointsBringLevelTwo() {
        game.scoreBoard.addPoints(50);
        // 50 points reach the level-1 threshold, and the loop loads level 2, whose background
        // colour starts at x 0.
        GameHost.await("the level 2 background", () -> leftmost(LEVEL_2, game.background::paint) == 0);
    }

    @Test
    public void hiddenGamePausesAndAKeyGoesOn() {
        // Called directly, as the platform would when the canvas is hidden.
        game.hideNotify();
        assertEquals(1, PlayCanvas.state);
        press(Canvas.UP);
        assertEquals(0, PlayCanvas.state);
    }
}
