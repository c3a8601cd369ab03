package app.base.callback;

import app.net.service.ApiService;
import app.net.service.CentreApi;

/**
 * Each instance builds its own HTTP client and Retrofit instance; both services share that one
 * instance.
 */
public class SleepServiceClient extends ApiClient {
    // Service linked with Retrofit's use defined interface
    public final ApiService sleepService = retrofit.b(ApiService.class);
    public final CentreApi reportService = retrofit.b(CentreApi.class);
}
