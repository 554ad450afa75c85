/*
 * Controls one enemy that flies left while bouncing between banner-height bands at the top and
 * bottom, and turns into a blast when a bullet or the helicopter hits it. resize copies the canvas
 * size and places the enemy, and must come before loadSprites, which scales its images from that
 * width; placement also reads the height of Midlet.company_Banner. While PlayCanvas.state is 0,
 * update moves the enemy, brings it back past the left edge, and tests the bullets and then the
 * helicopter. The hit flag decides whether paint shows the enemy or its blast.
 */
package unnamed;

import com.galravia.primary.ImageLoader;
import com.galravia.primary.Midlet;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.MediaException;

public final class Enemy 
{
    private int screenHeight;
    private int screenWidth;    
	
    private int[] frameIndices = {0, 1, 2, 3};
    private int[] blastFrameIndices = {0, 1, 2, 3,4,5,6,7,8,9};
    private PlayCanvas game;    
   
    private Sprite enemySprite, blastSprite;
    private int posX,posY;    
    private boolean hit;
    
	private int direction = 0;
    private int blastFrames;
    	
    public Enemy(PlayCanvas game)
    {
        this.game = game;
    }
	
    public final void resize()
    {
        screenWidth = game.getWidth();
        screenHeight = game.getHeight();    
        respawn();        
    }
	
    //Places the enemy again
    public final void restart()
    {
    	respawn();	    
    }
	
    //Randomly places enemy
    private void respawn()
    {
    	// The vertical range leaves a banner-height band at both edges, plus room for the enemy's
    	// height of screenWidth/4.
    	posY=randomInRange(Midlet.company_Banner.getHeight(),screenHeight-Midlet.company_Banner.getHeight()-(screenWidth/4));    	
       	posX = randomInRange(screenWidth, 2*screenWidth);
        hit=false;
	    blastFrames=0;
    }
    
    private static int randomInRange(int min, int max) {
        Random r = new Random();
        int result = r.nextInt() % (max - min);
        if (result < 0) result = -result;
        return min + result;
    }
    
    /* This method loads the resources for the enemy and its blast. It resizes
     * resources accordingly to current screen size
     */
    public final void loadSprites()
    {  
		// Each pass replaces both sprites, so only the sprites from the second pass remain.
		for(int k=0;k<2;k++)
		{
		   Image img = ImageLoader.loadImage("/game/enemy.png", frameIndices.length*(screenWidth/4), screenWidth/4);        
		   enemySprite = new Sprite(img, img.getWidth()/frameIndices.length, img.getHeight()); 
		   enemySprite.setFrameSequence(frameIndices);         
		   
		   img = ImageLoader.loadImage("/game/blast.png", blastFrameIndices.length*(screenWidth/6), screenWidth/6);        
		   blastSprite = new Sprite(img, img.getWidth()/blastFrameIndices.length, img.getHeight()); 
		   blastSprite.setFrameSequence(blastFrameIndices);  
		}
    }
    
    protected final void paint(Graphics g) 
    {
        // A blast hidden after its frames draws nothing, so the enemy vanishes until it wraps past
        // the left edge.
        if(hit)
        {
	        blastSprite.setPosition(posX, posY);
	        blastSprite.paint(g);
	        return;
        }          
        enemySprite.setPosition(posX, posY);
        enemySprite.paint(g);        
    }
	
    //Moves the enemy and checks if it collides with bullets or the player.
    public final void update() 
    {  
    	if(PlayCanvas.state==0)
    	{		
		    posX=posX-3;
		        
		    // This is the only place that picks a vertical direction and makes the blast visible
		    // again; until the first wrap, direction 0 leaves posY unchanged.
		    if(posX < -enemySprite.getWidth()) 
		    { 
		    	posY = randomInRange(Midlet.company_Banner.getHeight(),	screenHeight - 
		    			Midlet.company_Banner.getHeight()-(screenWidth/4));
		        posX = randomInRange(screenWidth, 2*screenWidth);
		        hit=false;
		        
		    	int a=randomInRange(0,100);
		    	if(a%2==0) 
		    		direction=2;   // down
		    	else 
		    		direction=1;   // up
		    		
		    	blastFrames=0;	    	
		    	blastSprite.setVisible(true);
		    }
		    
		    // Crossing a band edge reverses direction and clamps the enemy one pixel inside that
		    // band.
		    if(direction == 2) 
		    {        	
		        if(posY + enemySprite.getHeight() > screenHeight-Midlet.company_Banner.getHeight()) 
		        { 
		            direction = 1; 
		            posY = screenHeight - Midlet.company_Banner.getHeight() - enemySprite.getHeight() - 1;
		        }
		        else if (posY > Midlet.company_Banner.getHeight())
		            posY = posY + 3;
		    }
		    else if(direction == 1) 
		    {       
		        if(posY < Midlet.company_Banner.getHeight()) 
		        { 
		            direction = 2; 
		            posY = Midlet.company_Banner.getHeight() + 1;
		        }
		        else if (posY+ enemySprite.getHeight() < screenHeight-Midlet.company_Banner.getHeight())
		            posY = posY - 3;  
		    }		   
		    
		    // The loop stops at the first bullet that hits, which also skips the helicopter test.
		    // While hit stays true, later updates test nothing, so a blasting enemy scores or
		    // damages only once.
		    for(int n = 0; n < (game.bullets.length) && hit==false; n++) 
		    {            
		        try 
		        { 
		        	hit = game.bullets[n].checkCollision(enemySprite);
		        } 
		        catch (MediaException e) { e.printStackTrace();
		        }
		    }
		    try 
		    { 
				if( hit == false)
					hit = game.helicopter.checkCollision(enemySprite, 2);
			}catch (MediaException e) { e.printStackTrace();}

			if(hit==true)
			  {
				blastSprite.nextFrame();
				blastFrames++;
			  	// blastFrames counts updates since the hit; on the 16th it exceeds 15 and the
			  	// blast is hidden.
			  	if(blastFrames > 15)
	              {
	            	blastSprite.setVisible(false);
	            	return; 
	              }
			  }
			  else	          
			    enemySprite.nextFrame();		    
    	}				          
    }
	
}
