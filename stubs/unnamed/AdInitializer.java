// Stands in for the ad network's SDK: with no network there is nothing to set up.
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public final class AdInitializer {
    public AdInitializer(MIDlet midlet, Hashtable request) {
    }
}
