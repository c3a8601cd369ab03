package app.ids;

import android.content.ComponentName;
import android.os.RemoteException;

import au.com.dortelio.MyApplication;

import x.o.c.h;

public final class CustomTabsServiceConnection extends r.e.b.d {

    public final MyApplication application;

    public CustomTabsServiceConnection(MyApplication application) {
        super();
        this.application = application;
    }

    @Override
    public void a(ComponentName componentName, r.e.b.b customTabsClient) {
        h.e(componentName, "componentName");
        h.e(customTabsClient, "customTabsClient");
        // Stored before anything else because the lines below read the client back from the
        // application.
        application.connector = customTabsClient;
        h.c(customTabsClient);
        try {
            // A RemoteException here is swallowed, so the component below is still created.
            customTabsClient.a.d4(0L);
        } catch (RemoteException e) {
            // failures of this call are ignored
        }
        MyApplication myApplication = application;
        r.e.b.b client = myApplication.connector;
        h.c(client);
        myApplication.component = client.b(null);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        h.e(name, "name");
        // Only the connector is cleared. The component keeps whatever value a last set.
        application.connector = null;
    }
}
