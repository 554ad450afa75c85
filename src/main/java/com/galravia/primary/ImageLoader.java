package com.galravia.primary;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ImageLoader {
	public static int screenState = 0;
	public static final String FullScreenZone = "fullscreen";
	public static final String AppId = "banner";

	//Loads an image and scales it to exactly width x height, nearest pixel
	public static Image loadImage(String path, int width, int height)
	{
		Image source;
		try {
			source = Image.createImage(path);
		} catch (IOException e) {
			throw new RuntimeException(path);
		}
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] pixels = new int[sourceWidth*sourceHeight];
		source.getRGB(pixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);

		int[] scaled = new int[width*height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				scaled[y*width+x] = pixels[(y*sourceHeight/height)*sourceWidth + x*sourceWidth/width];
		return Image.createRGBImage(scaled, width, height, true);
	}

	/* Tests two sprites pixel by pixel on their first frames. MicroEmulator 2.0.4 looks for any
	 * other frame of a one-row strip below the image, and throws.
	 */
	public static boolean collides(Sprite sprite, Sprite other)
	{
		int frame = sprite.getFrame();
		int otherFrame = other.getFrame();
		sprite.setFrame(0);
		other.setFrame(0);
		boolean hit = sprite.collidesWith(other, true);
		sprite.setFrame(frame);
		other.setFrame(otherFrame);
		return hit;
	}
}
