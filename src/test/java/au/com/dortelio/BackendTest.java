package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.splash.SplashActivity;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.us.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Tests that run the app against the stand-in backend, started on a free port for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    static final String PARENT = "olivia.smith@family.example";
    static final String PARENT_PASSWORD = "Parent#2024";
    static final String STAFF = "emma.walsh@sunnydays.example";
    static final String STAFF_PASSWORD = "Staff#2024";

    static StubServer server;

    /** Each test starts from the backend's seed data, whatever the class's other tests stored. */
    @Before
    public void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * The test's screens are paused when it ends, as when a user leaves them: their own onPause
     * stops what they run (the staff task list's one-second timer), which would else tick on into
     * the next tests, on views of a window that is gone.
     */
    @After
    public void leaveScreens() {
        for (android.app.Activity screen : new java.util.ArrayList<>(TestMyApplication.resumed)) {
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        }
    }

    /** Clicks are enabled as at a fresh start (Butterknife re-enables them through the main looper). */
    @Before
    public void clicksEnabled() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    static int items(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Runs the main looper, then measures and lays out the screen at a phone's size. */
    static void settle(android.app.Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View root = screen.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Runs the main looper until the condition holds, while network calls finish on their threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean reached = false;
        for (int i = 0; i < 400 && !(reached = condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertEquals("condition reached", true, reached);
    }

    /** Runs the main looper until no call to the backend is under way and no answer waits to run. */
    static void settleCalls() throws InterruptedException {
        for (int i = 0, quiet = 0; i < 400 && quiet < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean calling = Thread.getAllStackTraces().values().stream().flatMap(java.util.Arrays::stream)
                    .anyMatch(frame -> frame.getClassName().startsWith("okhttp3.internal.connection.RealCall"));
            quiet = calling ? 0 : quiet + 1;
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher with no stored user: the splash screen routes to the sign-in screen. */
    static AuthActivity openSignIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return auth;
    }

    /** Types the e-mail and password into the sign-in screen's fields and taps Go. */
    static void typeSignIn(AuthActivity auth, String email, String password) {
        ((DrawableEditText) auth.findViewById(R.id.login_edt_username)).getInputView().setText(email);
        ((DrawableEditText) auth.findViewById(R.id.login_edt_password)).getInputView().setText(password);
        auth.findViewById(R.id.login_btn_go).performClick();
    }

    /**
     * Signs in as a user does, from the launcher through the sign-in screen, and opens the screen
     * that the app's own routing (centre configuration included) chose.
     */
    static Activity signIn(String email, String password) throws InterruptedException {
        // A user still signed in from earlier in the test is signed out first, as Logout does, once
        // the screens of that sign-in have their answers (else they act on the sign-out meanwhile).
        settleCalls();
        app.util.AppUtils.saveUser(null);
        app.util.CentreConfig.saveConfig(null);
        AuthActivity auth = openSignIn();
        typeSignIn(auth, email, password);
        return next(auth);
    }

    /** Opens the screen that the given one started (waiting for it while calls finish). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> screen = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            T activity = (T) Robolectric.buildActivity(screen, started[0]).setup().get();
            settle(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Saves a picture of the screen at a phone's size as target/shots/NAME.png when the run sets
     * -Dshots (with -Drobolectric.graphicsMode=NATIVE), so that a screen can be looked at.
     */
    static void look(Activity screen, String name) throws java.io.IOException {
        if (System.getProperty("shots") == null) {
            return;
        }
        settle(screen);
        android.view.View root = screen.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        java.io.File png = new java.io.File("target/shots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the upload service that the screen started last, as Android would. */
    static void runStartedService(Activity screen) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(screen).getNextStartedService()) != null);
        Class<? extends android.app.IntentService> service = Class.forName(started[0].getComponent().getClassName())
                .asSubclass(android.app.IntentService.class);
        Robolectric.buildIntentService(service, started[0]).handleIntent();
    }

    /** The stand-in backend's stored documents of a kind, as its store holds them. */
    static java.util.List<com.google.gson.JsonObject> stored(String kind) {
        return server.stored(kind);
    }

    /** Puts a document into the stand-in backend's store (for data the app only reads). */
    static com.google.gson.JsonObject storeAdd(String kind, String json) {
        try {
            java.lang.reflect.Field field = StubServer.class.getDeclaredField("store");
            field.setAccessible(true);
            Object store = field.get(server);
            java.lang.reflect.Method add = store.getClass().getDeclaredMethod("add", String.class, com.google.gson.JsonObject.class);
            add.setAccessible(true);
            return (com.google.gson.JsonObject) add.invoke(store, kind, com.google.gson.JsonParser.parseString(json).getAsJsonObject());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the upload services the screen started, as the system would. */
    static void runStartedServices(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent service;
        while ((service = shadowOf(screen).getNextStartedService()) != null) {
            try {
                Robolectric.buildIntentService(Class.forName(service.getComponent().getClassName())
                        .asSubclass(android.app.IntentService.class), service).handleIntent();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Draws a signature on the pad. */
    static void sign(au.com.dortelio.ui.view.SignatureView pad) {
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(60, 30, android.graphics.Bitmap.Config.ARGB_8888);
        drawn.eraseColor(android.graphics.Color.BLACK);
        pad.signaturePad.setSignatureBitmap(drawn);
    }
}
