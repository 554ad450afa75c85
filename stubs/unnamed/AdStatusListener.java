// Stands in for the ad network's SDK: there is no ad network here.
package unnamed;

public interface AdStatusListener {
    void constructorMainApp();

    void startMainApp();

    void resumeMainApp();
}
