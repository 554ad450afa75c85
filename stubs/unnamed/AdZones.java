// Stands in for the ad network's SDK: there is no ad network here, so it has no ids of its own.
package unnamed;

public final class AdZones {
    //Hands the key back as its own id
    public static String lookup(String key) {
        return key;
    }
}
