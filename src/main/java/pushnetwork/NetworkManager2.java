package pushnetwork;

import com.instabug.library.networkv2.NetworkManager;

/**
 * Holds the network manager that the push-token sync sends its request through.
 */
public final class NetworkManager2 {
    public static NetworkManager2 instance;

    public final NetworkManager networkManager = new NetworkManager();

    public static synchronized NetworkManager2 getInstance() {
        if (instance == null) {
            instance = new NetworkManager2();
        }
        return instance;
    }
}
