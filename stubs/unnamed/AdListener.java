// Stands in for the ad network's SDK: there is no ad network here.
package unnamed;

public interface AdListener {
    void vservAdReceived(Object ad);

    void vservAdFailed(Object ad);
}
