/*
 * Keeps the points and the life. Life starts at half the screen width, so it also serves as the
 * red bar's length in pixels. When takeDamage brings it to zero or below, the game ends.
 */
package unnamed;

import com.galravia.primary.Midlet;

import javax.microedition.lcdui.Graphics;

public final class ScoreBoard {
    int points;
    int life;
    private PlayCanvas game;

    public ScoreBoard(PlayCanvas game) {
        this.game = game;
        life = game.getWidth()/2;
    }

    public final void addPoints(int points) {
        this.points += points;
    }

    //Shortens the life and ends the game when it is used up
    public final void takeDamage(int damage) {
        life -= damage;
        if (life <= 0)
            game.gameOver();
    }

    protected final void paint(Graphics g) {
        int band = Midlet.company_Banner.getHeight();
        int top = game.getHeight()-band;
        g.setColor(0x000000);
        g.fillRect(0, top, game.getWidth(), band);
        g.setColor(0xFFFFFF);
        g.drawString("Points " + points, 4, top + band/2, Graphics.LEFT|Graphics.BASELINE);
        g.setColor(0xFF0000);
        // Clamped to 0, so a negative life draws no bar. The bar starts just left of centre.
        g.fillRect(game.getWidth()/2 - 4, top + band/3, Math.max(life, 0), band/3);
    }
}
