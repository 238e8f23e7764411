package network;

import com.instabug.library.networkv2.NetworkManager;

/**
 * Holds the network manager the surveys requests (surveys fetch, country resolve) go through.
 */
public final class SurveysService {
    private static SurveysService instance;

    public final NetworkManager networkManager = new NetworkManager();

    public static synchronized SurveysService getInstance() {
        if (instance == null) {
            instance = new SurveysService();
        }
        return instance;
    }
}
