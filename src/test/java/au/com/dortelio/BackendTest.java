package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.base.callback.BaseCallback;
import app.util.AppUtils;

import au.com.dortelio.entity.UserEntity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Response;
import stubs.server.StubServer;

/** Tests that run the app against the stand-in backend, started on a free port for each class. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    static final String PARENT = "olivia.smith@family.example";
    static final String PARENT_PASSWORD = "Parent#2024";
    static final String STAFF = "emma.walsh@sunnydays.example";
    static final String STAFF_PASSWORD = "Staff#2024";

    static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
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
        for (int i = 0; i < 200 && !(reached = condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertEquals("condition reached", true, reached);
    }

    /** Signs in through the app's login call and stores the session as the sign-in screen does. */
    static UserEntity signIn(String email, String password) throws InterruptedException {
        UserEntity[] user = new UserEntity[1];
        app.util2.AppUtils.loginWithEmail(email, password, new BaseCallback<UserEntity>() {
            @Override
            public void onResponse(Call<UserEntity> call, Response<UserEntity> response) {
                user[0] = response.body();
            }
        });
        waitFor(() -> user[0] != null);
        assertEquals("logged_in", user[0].result);
        user[0].setPassword(password);
        AppUtils.saveUser(user[0]);
        return user[0];
    }
}
