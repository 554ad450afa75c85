package unnamed;

import com.galravia.primary.ImageLoader;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.MediaException;

/**
 * state 0 means ready to fire; 1 means in flight.
 */
public final class Bullet 
{
    public int screenHeight;
    public int screenWidth;
    
    private Sprite sprite;
    private int posX;
    private int posY;
    private int state;    
    PlayCanvas game;
	
    public Bullet(PlayCanvas game)
    {
        this.game = game;
    }

    //Moves the bullet off screen and makes it ready to fire again
    public final void reset()
    {
        state = 0;
        // Parks the bullet above and left of the screen so it cannot collide.
        posX = -screenWidth-(screenWidth/25);
        posY = -screenHeight/2;
    }
	
    /* This method loads the resources for bullets. It resizes resources 
     * accordingly to current screen size
     */
    public final void loadSprite()
    {
    	try 
    	{
    		// Square of screenWidth/25 with integer division. Example: 240 gives 9px.
    		Image image = ImageLoader.loadImage("/game/bullet.png", screenWidth/25, 
    				screenWidth/25);
    		sprite = new Sprite(image);
	    } catch (Exception e) {}
    	// Leaves the bullet parked and ready. This needs screenWidth and screenHeight to be set.
    	reset();
    }
    	
    protected final void paint(Graphics g) 
    {   
        sprite.setPosition(posX,posY);
        sprite.paint(g);
    }
    
    
    //Fires a bullet taking player initial coordinates
    public final void fire() 
        {
            // Firing is ignored while in flight. The shot starts at the chopper's right edge,
            // halfway down.
            if(state == 0 ) 
            {
                posX=game.helicopter.posX+game.helicopter.sprite.getWidth();
                posY=game.helicopter.posY+game.helicopter.sprite.getHeight()/2;
                state=1;
            }
        }
    
    //Moves a fired bullet across the screen
    public final void update() 
    {  
    	if(PlayCanvas.state==0)
    	{		
		    if(state == 1) 
		    { 
		        // Moves 6px per update until it reaches screenWidth, then becomes ready again.
		        if(posX < screenWidth) 
		            posX += 6;
		        else 
		        {
		            state = 0;
		            posX = -screenWidth;
		            posY = 2*screenHeight;
		        }
		    }
    	}
    }
    
    //Checks if bullet collides and counts points for player accordingly
    public final boolean checkCollision(Sprite enemy) throws MediaException
    {
        // Pixel-level test. On a hit the bullet is parked off-screen so it cannot strike another
        // enemy on the next update.
        if(ImageLoader.collides(sprite, enemy)) 
        {    
        	game.sound.play(4);
            posY = -screenWidth + sprite.getWidth();
            posX = -2 * screenHeight;
            state = 0;
            game.scoreBoard.addPoints(5);
            return true;
        }
        return false;
    }
    
	
    /**
     * After release, paint and checkCollision need loadSprite to run again.
     */
    public final void release() 
    {
        sprite = null;
    }
}
