/*
 * Moves and draws the player's helicopter, which drifts in the direction last set by the static
 * turnUp or turnDown and stops at a banner-height band at the top or bottom. resize must run
 * before load, which scales the sprite to a quarter of the screen width and puts it near the left
 * edge, centred vertically. Enemies and coins call checkCollision with their sprites, which
 * charges damage or awards a point through the shared score board and plays a sound.
 */
package unnamed;

import com.galravia.primary.ImageLoader;
import com.galravia.primary.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.MediaException;

public final class Helicopter {
    private int screenHeight;       
    private int screenWidth;

    private int[] frameIndices = {0, 1, 2, 3};
    private PlayCanvas game;
   
    Sprite sprite;
    int posY, posX;


    public Helicopter(PlayCanvas game){
        this.game = game;
    }
	
    public final void resize(){
        screenWidth = game.getWidth();
        screenHeight = game.getHeight();
        
    }
    /* This method loads the resources for helicopter. It resizes resources 
     * accordingly to current screen size
     */
    public final void load(){
    	// Each pass replaces the sprite, so only the last one is kept.
    	for(int k=0;k<2;k++)
    	{
		   Image img = ImageLoader.loadImage("/game/helicopter.png", frameIndices.length*(screenWidth/4), 
				   screenWidth/4);        
		   sprite = new Sprite(img, img.getWidth()/frameIndices.length, img.getHeight()); 
		   sprite.setFrameSequence(frameIndices);    
    	}
        // A 240-wide screen gives 60-pixel frames, so x starts at 15 and y at screenHeight/2 - 30.
        posX=sprite.getWidth()/4;
        posY = screenHeight/2 - sprite.getHeight()/2;
        
    }	
    
    protected final void paint(Graphics g){
        sprite.setPosition(posX, posY);
        sprite.paint(g);
    }
	
    /**
     * This field is static, so all instances share it; 0 means the helicopter has stopped at a
     * limit.
     */
    private static int direction = 2;        // up=1, down=2

    //Controls chopper movement
        public final void update() 
        {  
        	if(PlayCanvas.state==0)
        	{
	            if(direction == 2) 
	            {        
	                if(posY + sprite.getHeight() > screenHeight-Midlet.company_Banner.getHeight()) 
	                { 
	                    // Reaching a limit stops movement and clamps the helicopter one pixel
	                    // inside it; only turnUp or turnDown restarts it.
	                    direction = 0;
	                    posY = screenHeight - Midlet.company_Banner.getHeight() - sprite.getHeight() - 1;
	                }
	                else if (posY > Midlet.company_Banner.getHeight())
	                    posY = posY + 5;
	            }
	            else if(direction == 1)
	            {       
	                if(posY < Midlet.company_Banner.getHeight()) {  
	                    direction = 0;
	                    posY = Midlet.company_Banner.getHeight() + 1;
	                }
	                else if (posY+ sprite.getHeight() < screenHeight-Midlet.company_Banner.getHeight())
	                    posY = posY - 5;   
	            }
	          
	            // The rotor keeps animating even while the helicopter is stopped.
	            sprite.nextFrame();
	        }
         }
    
    //Checks if chopper hits an enemy (type 2) or a coin (type 1)
    public final boolean checkCollision(Sprite otherSprite, int type) throws MediaException
    {
        // Enemies pass type 2 and coins type 1; any other type never counts as a hit.
        if(ImageLoader.collides(sprite, otherSprite) && type == 2) 
        {    
            // A 240-pixel width takes 15.
            game.scoreBoard.takeDamage(screenWidth/16);
     
            game.sound.play(3);
            return true;
        }
    
        else if(ImageLoader.collides(sprite, otherSprite) && type == 1) 
        {       
           game.scoreBoard.addPoints(1);
            
           game.sound.play(2);
           return true;
        }
    
        return false;
    }
	
	//Turn the chopper up
    public static void turnUp() {
        direction = 1;
    }
    	
    //Turn the chopper down
    public static void turnDown() {
        direction = 2;
    }
}
