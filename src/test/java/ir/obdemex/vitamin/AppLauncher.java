package ir.obdemex.vitamin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.obdemex.vitamin.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app from its launcher as a device would, against the backend stand-in, and prints the
 * screen that the splash hands over to, with its texts. A dialog on the way (a new notification) is
 * printed and answered with its button, as its reader would. Not part of the test run (see
 * README.md): with -Dbackend.port=PORT it joins a stand-in already running there.
 */
public class AppLauncher extends BackendTestBase {

    @Test
    public void launch() throws ClassNotFoundException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("started: SplashActivity " + texts(splash.getWindow().getDecorView()));
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btnDialog) != null) {
                System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
                dialog.findViewById(R.id.btnDialog).performClick();
            }
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Activity screen = next(splash, Class.forName(shadowOf(splash).peekNextStartedActivity()
                .getComponent().getClassName()).asSubclass(Activity.class));
        System.out.println("screen: " + screen.getClass().getSimpleName() + " " + texts(screen.getWindow().getDecorView()));
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return view.isShown() && text.length() > 0 ? "[" + text + "]" : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
