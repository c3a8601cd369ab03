package app.base.callback;

import app.net.service.CentreApi;
import app.net.service.UserApi;

/**
 * Like the other service clients, each instance runs the full ApiClient setup again.
 */
public class ReportServiceClient extends ApiClient {
    public final UserApi reportDataService = retrofit.b(UserApi.class);
    public final CentreApi staffService = retrofit.b(CentreApi.class);
}
