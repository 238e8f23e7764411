/*
 * Sends a GET to /resolve_ip through the surveys service's network manager to obtain country
 * information, and hands the reply to a CountryCallback built around this resolver. The listener
 * given at construction is kept for that callback to reach.
 */
package surveys;

import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.InstabugSDKLogger;

import network.CountryRequestCallback;
import network.SurveysService;

public final class CountryResolver {

    public ResolverListener listener;

    public final void resolveCountry() {
        SurveysService service = SurveysService.getInstance();
        CountryCallback callback = new CountryCallback(this);
        InstabugSDKLogger.d("IBG-Surveys", "Resolving the IP to get country information");
        Request request = new Request.Builder().method("GET").endpoint("/resolve_ip").build();
        // The CountryCallback is wrapped in a CountryRequestCallback before the network manager
        // sends the request, so replies reach this resolver through both.
        service.networkManager.doRequest("SURVEYS", 1, request, new CountryRequestCallback(callback));
    }

    public CountryResolver(ResolverListener listener) {
        this.listener = listener;
    }

    public interface ResolverListener{
    }
}
