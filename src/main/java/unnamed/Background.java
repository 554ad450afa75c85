/*
 * Draws a level background that scrolls left as two side-by-side copies of one image scaled to the
 * screen. The caller sets screenWidth and screenHeight first, since loadLevel scales
 * bg_<level>.png to them and derives the scroll speed from the level. scroll shifts the copies
 * while PlayCanvas.state is 0, and paint draws both copies.
 */
package unnamed;

import com.galravia.primary.ImageLoader;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Background {
    public int screenHeight;
    public int screenWidth;

    private Sprite sprite;
    private int offsetX;
    private int scrollSpeed;
    PlayCanvas game;

    public Background(PlayCanvas game){
        this.game = game;        
    }
	//Loads the background for the given level and sets its scroll speed
    public final void loadLevel(int level) 
    {
    	System.out.print(level);
    	try {
    		Image img = ImageLoader.loadImage("/game/bg_"+level+".png", screenWidth, screenHeight);
            sprite = new Sprite(img, img.getWidth(), img.getHeight());
            // Level 3 gives 6, so scroll moves the background 11 pixels per call.
            scrollSpeed = level<<1;
        } catch (Exception e) {}  
        shuffleIndices();
    }
    
    //Fills a list with the numbers 0 to 99 in random order
    public final void shuffleIndices()
    {
    	  Vector theList = new Vector(100);

    	  int limitHigh=100;
    	  int limitLow=0;
    	  
    	  int index=0;
    	  // A repeated value leaves index unchanged, so the loop keeps drawing until all 100
    	  // distinct values from 0 to 99 are held.
    	  do {
    		  int over = limitHigh - limitLow;
    		  Random random = new Random();
    		  // nextInt may be negative, so the remainder spans -99 to 99 and is folded into 0 to
    		  // 99 below.
    		  int value = random.nextInt() % over;
    		  
    		  if (value < 0) value = -value;
    		  value =limitLow + value ;
    		  
    		  if(!theList.contains(new Integer(value)))
    		  {
    			  theList.addElement(new Integer(value));
    			  index++;  
    		  }
    	  } while(index < 100);
    	  
    	  for (int i = 0; i < 7; i++)
    	  {
    	   Integer.parseInt(theList.elementAt(i).toString());
    	  }
    }
	
    protected final void paint(Graphics g) {
        sprite.setPosition(offsetX,0);        
        sprite.paint(g);
 
        sprite.setPosition(offsetX+screenWidth, 0);
        sprite.paint(g);
    }
	
    //Scrolls the background image in the game
    public final void scroll() 
    {   
    	if(PlayCanvas.state==0)
    	{
		    offsetX = offsetX -5 - scrollSpeed ;        
		
		    if(offsetX+screenWidth <=0) 
		        offsetX = 0;
    	}       
    }

    public final void release() 
    {
        sprite = null;
    }
}
