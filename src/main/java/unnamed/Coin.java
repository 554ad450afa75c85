/*
 * Animates a spinning coin that drifts left and reappears at a random spot when it leaves the
 * screen or touches the helicopter. Set screenWidth and screenHeight before loadSprite, which
 * scales the image strip and places the coin; placement also reads the height of
 * Midlet.company_Banner.
 */
package unnamed;

import com.galravia.primary.ImageLoader;
import com.galravia.primary.Midlet;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.MediaException;

public final class Coin
{
    public int screenHeight;
    public int screenWidth;

    private int[] frameIndices={0,1,2,3,4,5,6};
    private Sprite sprite;
    private int posX,posY;
    PlayCanvas game;
	
    public Coin(PlayCanvas game)
    {
        this.game = game;
    }
	
    /* This method loads the resources for the coin. It resizes resources
     * accordingly to current screen size.
     */
    public final void loadSprite()
    {
    	try 
    	{
    		// The strip holds one square frame of screenWidth/8 per entry in frameIndices, so the
    		// Sprite splits it back into seven frames.
    		Image img = ImageLoader.loadImage("/game/coin.png", frameIndices.length*(screenWidth/8), screenWidth/8);    		               
            sprite = new Sprite(img, img.getWidth()/frameIndices.length, img.getHeight());
            sprite.setFrameSequence(frameIndices);        
        } catch (Exception e) {}        
        randomizePosition();              
    }
	
    public final void reset()
    {
    	randomizePosition();  
    }

    private void randomizePosition()
    {
        posX=randomInRange(screenWidth, 2*screenWidth);
        posY=randomInRange(Midlet.company_Banner.getHeight(),screenHeight-Midlet.company_Banner.getHeight()-screenWidth/8); 
    }
    
    
    private static int randomInRange(int min, int max) 
    {
        Random r = new Random();
        // min must be below max, or this divides by zero. Example: 240 and 480 give a result from
        // 240 to 479.
        int result = r.nextInt() % (max - min);
        if (result < 0) result = -result;
        return min + result;
    }
    
    
    protected final void paint(Graphics g) 
    {
    	sprite.setPosition(posX,posY);
        sprite.paint(g);
    }
	
    public final void update() throws MediaException
    { 
    	if(PlayCanvas.state==0)
    	{
    		if(posX>-sprite.getWidth())
    			posX=posX-5;    		
    		else
    			randomizePosition();
    		
    		sprite.nextFrame();
    	}
    	
    	// This runs even when paused; type 1 makes the helicopter score a point.
    	if(game.helicopter.checkCollision(sprite, 1)==true) 
    		randomizePosition();
	}
}
