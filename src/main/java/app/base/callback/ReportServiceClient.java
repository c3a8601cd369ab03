package app.base.callback;

import app.net.service.CentreApi;
import app.net.service.UserApi;

/**
 * Like the other service clients, each instance runs the full ApiClient setup again.
 */
public class ReportServiceClient extends ApiClient {
    public final UserApi reportDataService = retrofit.create(UserApi.class);
    public final CentreApi staffService = retrofit.create(CentreApi.class);
    // The user calls go through these names too; service and apiService (ApiService) come from ApiClient
    public final UserApi dataService = reportDataService;
    public final UserApi reportService = reportDataService;
}
