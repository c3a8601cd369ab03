package app.base.callback;

import app.net.service.ApiService;
import app.net.service.CentreApi;

/**
 * Each instance builds its own HTTP client and Retrofit instance; both services share that one
 * instance.
 */
public class SleepServiceClient extends ApiClient {
    // Service linked with Retrofit's use defined interface
    public final ApiService sleepService = retrofit.create(ApiService.class);
    public final CentreApi reportService = retrofit.create(CentreApi.class);
    // service, apiService, rxService (ApiService) and centreApi (CentreApi) come from ApiClient
    public final CentreApi centreService = reportService;

    public ApiService createServiceInterface2() {
        return sleepService;
    }
}
