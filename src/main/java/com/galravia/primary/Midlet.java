package com.galravia.primary;

import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdBanner;
import unnamed.AdInitializer;
import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AdStatusListener;
import unnamed.AdZones;
import unnamed.MenuCanvas;
import unnamed.PlayCanvas;
import unnamed.ProcessingCanvas;

/**
 * Top-level MIDlet that owns the three canvases and the ad banners. ImageLoader.screenState picks
 * the canvas: 0 is processing, 1 is menu, 2 is game.
 */
public class Midlet extends MIDlet implements AdListener, AdStatusListener {
	
		private String adUrl = "http://www.studio.example/";
	    public AdBanner adSmall;
	    private Displayable currentScreen;
	    public static Image existing_Banner,company_Banner;	    
	    public ProcessingCanvas canvas_Processing;
	    public MenuCanvas canvas_Menu; //Menu handler
	    public PlayCanvas canvas_Game; //Game handler
	    private int bannerOffset=0;
	       
	   /* Shows a full-screen ad when the application is closed.
	    * Viewing the ad is not mandatory.
	    */ 	
	    public void destroyApp(boolean unconditional) 
	    {
	    	Hashtable reqTable = new Hashtable();
	    	reqTable.put("zoneId", AdZones.lookup(ImageLoader.FullScreenZone));
	        reqTable.put("showAt", "end");
	        reqTable.put("viewMandatory", "false");
	        new AdRequest(this, reqTable);	      
	    }
	    
	  //Here we handle the midlet during the app pause
	    protected void pauseApp() 
	    {
	    	// Records the visible canvas so resumeMainApp can show it again. Any state other than
	    	// 0, 1 or 2 leaves the previous screen in place.
	    	if(ImageLoader.screenState==0)
	    		currentScreen=canvas_Processing;
	    	
	    	else if(ImageLoader.screenState==1)
	    	    currentScreen=canvas_Menu;
	    		
	    	else if(ImageLoader.screenState==2)
	    		currentScreen=canvas_Game; 
	    }
	  
	  /* Shows a full-screen ad at start. Viewing the ad is not mandatory.
	   */
	    protected void startApp() {
	    	Hashtable reqTable = new Hashtable();
	    	reqTable.put("zoneId", AdZones.lookup(ImageLoader.FullScreenZone));
	        reqTable.put("showAt", "start");
	        reqTable.put("viewMandatory", "false");
	        new AdRequest(this, reqTable);
	    }

	    /* Loads the fallback banner image, scaled to the screen width and
	     * an eighth of the screen height
	     */ 
	    public void loadBanner() 
	    {
	    	try 
	    	{	   	        	       
	    		// Example: a 240x320 canvas gives a 240x40 banner. Any exception is ignored, so
	    		// company_Banner keeps its earlier value, which is null on first load.
	    		company_Banner = ImageLoader.loadImage("/static/more.png", 
	    				canvas_Processing.getWidth(),canvas_Processing.getHeight()/8); 
	            	
	    	} catch (Exception e) {}			
	    }
	   
		/**
		 * The canvases must exist before loadBanner, because it reads the processing canvas
		 * size. This method must run before startMainApp, which uses canvas_Processing.
		 */
		public void constructorMainApp()
		{			
	        canvas_Processing = new ProcessingCanvas(this); 
	        canvas_Menu = new MenuCanvas(this);
	        canvas_Game = new PlayCanvas(this);
	                
	        loadBanner();
		}
	
		public void startMainApp() 
		{  
	        
	        // On a fresh start the state is 0, so the processing screen is shown with progress 1.
	        if(ImageLoader.screenState == 0) callToProcessing(1);
	            
	        Hashtable reqTable = new Hashtable();
	        reqTable.put("appId", AdZones.lookup(ImageLoader.AppId));    
	        new AdInitializer(this, reqTable);

	        adSmall = new AdBanner (this);
	        adSmall.requestAd();
	    }
	
	    public void resumeMainApp() 
	    {
	    	// currentScreen is set only by pauseApp or InAppBillboard. Before either runs it is
	    	// null.
	    	Display.getDisplay(this).setCurrent(currentScreen);
	    }

		public void vservAdReceived(Object object) 
		{	
			AdBanner vservAd = ((AdBanner) object);
	        String type = vservAd.getType();	        
	        
	        // Any ad type other than "image" falls back to the bundled banner.
	        if (type.equals("image")) 
	        {	        	
	            existing_Banner = (Image) vservAd.getAd();	        
	        }        
	        else
	        	existing_Banner=company_Banner;
	    }
	
		public void vservAdFailed(Object object) 
		{
			// With no ad image, paintAdBanner draws company_Banner instead.
			existing_Banner=null;
		}
	
	//Shows a mandatory full-screen ad in between the app
		public void InAppBillboard() 
		{  
	    
	    // Stores the screen to return to after the mandatory ad closes.
	    if(ImageLoader.screenState==0)
	    	currentScreen=canvas_Processing;
	    
	    else if(ImageLoader.screenState==1)
		    currentScreen=canvas_Menu;
			
	    else if(ImageLoader.screenState==2)
			currentScreen=canvas_Game; 
	    
		Hashtable reqTable = new Hashtable();
        reqTable.put("zoneId", AdZones.lookup(ImageLoader.FullScreenZone));
        reqTable.put("showAt", "mid");
        reqTable.put("viewMandatory", "true");
        reqTable.put("proceedTime", "15");
        
        new AdRequest(this, reqTable);
		}
	  
		public void callToProcessing(int progress) 
		{
			ImageLoader.screenState=0;
			canvas_Processing.show(progress);			
		}
		
		public void callToMenu() 
		{
			ImageLoader.screenState=1;
			canvas_Menu.show();	
		}
		
		public void callToGame() 
		{
			ImageLoader.screenState=2;
			canvas_Game.show();	
		}
		
		//Draws the advertising banner, scrolling it when requested
		public void paintAdBanner(Graphics g,int centerX,int top,boolean scrolling,int bannerHeight) 
		{
			// A banner drawn in place still resets the offset, so the next scroll starts from zero.
			if(scrolling==false)
		  	{
			  	if(existing_Banner!=null)
	        	{      			
	        		g.drawImage(existing_Banner, centerX,top, Graphics.HCENTER|Graphics.TOP);        		
	        	}
	        	else
	        	{	                
	        		g.drawImage(company_Banner,centerX,top, Graphics.HCENTER|Graphics.TOP);
	        	}	            
	      		bannerOffset=0;	
	      	  }
		      else
		      {    	
		    	  if(existing_Banner!=null)
				  {   
					// Two copies 2*centerX apart move left one pixel per call. Example: centerX 120
					// on a 240 canvas puts the centres at 120-o and 360-o. When o wraps at 241,
					// the second copy has reached where the first started.
					g.drawImage(existing_Banner, centerX-bannerOffset, top, Graphics.HCENTER|Graphics.TOP);    			
					g.drawImage(existing_Banner, centerX*3-bannerOffset,top, Graphics.HCENTER|Graphics.TOP);
				  }
				  else
				  {				
					g.drawImage(company_Banner, centerX*3-bannerOffset, top, Graphics.HCENTER|Graphics.TOP);
					g.drawImage(company_Banner, centerX-bannerOffset ,top, Graphics.HCENTER|Graphics.TOP);
				  }    		
	    		  bannerOffset++;
	    		  
	    		  if(bannerOffset>canvas_Processing.getWidth()) 
	    			  	bannerOffset=0;   		
		          
		      }
	  	}		
	
		public void AdAction() 
		{
		    // With no small ad ready, adUrl is opened through the platform instead. A missing
		    // handler is ignored.
		    if (adSmall.ready )
		    	adSmall.open();	         
	        else 
	        {
	            try 
	            {
	                this.platformRequest(adUrl);
	            } catch (ConnectionNotFoundException cnfe) {}
	        } 
		}
}
