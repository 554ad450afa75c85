/*
 * Checks loadImage against a 2x1 PNG written into the root of the test classes, with an opaque red
 * pixel on the left and a transparent one on the right.
 */
package com.galravia.primary;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.GameHost;

public class ImageLoaderTest {
    @BeforeClass
    public static void start() {
        GameHost.start();
    }

    @Test
    public void scalesToTheSizeAskedByNearestPixelKeepingTransparency() throws Exception {
        BufferedImage source = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
        source.setRGB(0, 0, 0xFFFF0000);
        source.setRGB(1, 0, 0x00000000);
        ImageIO.write(source, "png", new File(getClass().getResource("/").toURI().getPath(), "two.png"));

        // Scaling 2x1 to 4x3 reads source x = x*2/4, which gives 0, 0, 1, 1. Every row maps to
        // source row 0, so row 2 reads red, red, transparent, transparent.
        Image image = ImageLoader.loadImage("/two.png", 4, 3);
        assertEquals(4, image.getWidth());
        assertEquals(3, image.getHeight());
        int[] row = new int[4];
        image.getRGB(row, 0, 4, 0, 2, 4, 1);
        assertEquals(0xFFFF0000, row[0]);
        assertEquals(0xFFFF0000, row[1]);
        // Only alpha is compared for the transparent pixels.
        assertEquals(0, row[2] >>> 24);
        assertEquals(0, row[3] >>> 24);
    }

    @Test(expected = RuntimeException.class)
    public void missingResourceThrowsUnchecked() {
        // The IOException from the missing file comes back wrapped as a RuntimeException.
        ImageLoader.loadImage("/game/none.png", 4, 4);
    }
}
