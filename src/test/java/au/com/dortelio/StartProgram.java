package au.com.dortelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

/**
 * The host's part of the program's start (Robolectric stands in for the device): starts the
 * stand-in backend, launches the manifest's launcher, follows the screens it opens, then prints
 * the visible text of the last one and saves its screenshot as target/start-screen.png.
 * Run by build/start.sh; left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // Integer.getInteger gives 0 when stub.port is unset or not a number, so the URL is read
        // back from the server rather than built from the property.
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        System.setProperty("api.base.url", server.baseUrl());
        System.out.println("Stand-in backend at " + server.baseUrl());
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + application.getClass().getName());
        // The launch intent is null when the package declares no launcher entry; then the loop
        // never runs and nothing is printed or drawn.
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity activity = null;
        // The hop limit of five ends a chain of screens that keep starting one another; the loop
        // also ends once a screen starts nothing, since getNextStartedActivity then returns null.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> screen;
            try {
                // Only a class that cannot be found ends the walk here; the screen opened before
                // it stays the one reported.
                screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("Screen " + intent.getComponent().getClassName()
                        + " is not in the build yet (build/left-out.txt).");
                break;
            }
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("Opened " + screen.getName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        if (activity != null) {
            View root = activity.getWindow().getDecorView();
            System.out.println("---- screen text ----");
            printText(root);
            // The decor view is not attached to a real window, so it is measured and laid out at
            // exactly the bitmap's 480 by 800 before it is drawn.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("start.screenshot", "target/start-screen.png"));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
        server.stop();
    }

    private static void printText(View view) {
        // A view that is not visible is skipped together with all its children, and an empty
        // TextView prints nothing, so only text the user could see is listed, in tree order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
