// Stands in for the ad network's SDK: it serves the image file that the system property ad.banner names.
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AdBanner {
    public boolean ready;
    private MIDlet midlet;
    private String file;
    private Image ad;

    public AdBanner(MIDlet midlet) {
        this.midlet = midlet;
    }

    //Reads the ad from its file and tells the MIDlet whether it came
    public void requestAd() {
        file = System.getProperty("ad.banner");
        if (file != null) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    ad = Image.createImage(in);
                    ready = true;
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                ready = false;
            }
        }
        if (ready)
            ((AdListener) midlet).vservAdReceived(this);
        else
            ((AdListener) midlet).vservAdFailed(this);
    }

    public String getType() {
        return "image";
    }

    public Object getAd() {
        return ad;
    }

    //Asks the platform to open the ad's file
    public void open() {
        try {
            midlet.platformRequest(new File(file).toURI().toString());
        } catch (ConnectionNotFoundException e) {
        }
    }
}
