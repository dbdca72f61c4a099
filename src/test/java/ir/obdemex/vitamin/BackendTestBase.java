package ir.obdemex.vitamin;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import backend.VitaminBackend;

import ir.obdemex.vitamin.activity.MainActivity;
import ir.obdemex.vitamin.activity.SplashActivity;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.dialog.DialogOneBtn;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app under Robolectric against the backend stand-in, started in-process on a free port
 * and reached through the JVM proxy setting, as a device reaches the real one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected static VitaminBackend backend;

    /** Starts the stand-in, or joins one already running on -Dbackend.port. */
    @BeforeClass
    public static void startBackend() throws IOException {
        String port = System.getProperty("backend.port");
        if (port == null) {
            backend = VitaminBackend.start(0, Paths.get("stubs/vitamin-seed.txt"));
            port = String.valueOf(backend.port());
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        if (backend != null) {
            backend.stop();
        }
    }

    /** The host grants what the manifest asks for, as a device does at this target SDK. */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Runs the main looper, its clock going on, until the condition holds: replies arrive from
     * Volley's threads.
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            advance(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the steps with the proxy setting pointed at a closed port, as with the server down. */
    protected static void withServerDown(Runnable steps) throws IOException {
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            steps.run();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** Lets delayed main-thread work (the splash's hand-over, warning dismissals) run. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the screen that from asked for, as the system would, after checking which it is. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The local user row that a finished sign-up leaves: seed user 1, activated, named. */
    protected static void signedIn() {
        Dbhandler db = new Dbhandler(RuntimeEnvironment.getApplication());
        db.set_phone_number("09120000001");
        db.update_user_id(1);
        db.update_user_check();
        db.update_username("sara");
    }

    /** Starts the app from its launcher, signed in, and goes on to the main screen. */
    protected static MainActivity launchToMain() {
        signedIn();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogOneBtn);
        Dialog notification = ShadowDialog.getLatestDialog();
        notification.findViewById(R.id.btnDialog).performClick();
        return next(splash, MainActivity.class);
    }
}
