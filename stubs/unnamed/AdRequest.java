// Stands in for the ad network's SDK: it shows no full-screen ad and goes straight on as after one.
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public final class AdRequest {
    private static MIDlet started;

    public AdRequest(MIDlet midlet, Hashtable request) {
        AdStatusListener app = (AdStatusListener) midlet;
        Object showAt = request.get("showAt");
        if ("start".equals(showAt) && started != midlet) {
            started = midlet;
            app.constructorMainApp();
            app.startMainApp();
        }
        else if ("start".equals(showAt) || "mid".equals(showAt))
            app.resumeMainApp();
        else if ("end".equals(showAt))
            midlet.notifyDestroyed();
    }
}
