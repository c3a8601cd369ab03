/*
 * Connects the Custom Tabs browser service to the application object. On connect it stores the
 * client on the application, warms it up and opens a session stored on the same application. On
 * disconnect only the client is dropped.
 */
package app.ids;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;

import au.com.dortelio.MyApplication;

public final class CustomTabsServiceConnection extends androidx.browser.customtabs.CustomTabsServiceConnection {

    public final MyApplication application;

    public CustomTabsServiceConnection(MyApplication application) {
        super();
        this.application = application;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        application.customTabsClient = customTabsClient;
        customTabsClient.warmup(0L);
        MyApplication myApplication = application;
        CustomTabsClient client = myApplication.customTabsClient;
        // The client is read back from the application field that was just assigned, so the
        // session comes from the same connected client. A null callback means the session reports
        // no navigation events.
        myApplication.customTabsSession = client.newSession(null);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the client is cleared. The session keeps whatever value was last set.
        application.customTabsClient = null;
    }
}
