// Starts the app as its users do, under Robolectric (its host here): the stub backend from stubs/
// on this machine, seeded from -Dseed (default stubs/backend/seed.json), then the real
// MyApplication and the launcher activity. With -Daccount=e-mail[,e-mail...] each account signs
// in from the sign-in screen in turn (logging the one before out); at the end the launcher starts
// again, which opens Home for the user still signed in.
// Each screen's visible texts are printed, and the last is saved as target/screen.png.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.garbetro.ytlike.R;
import com.garbetro.ytlike.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubBackend backend = new StubBackend(8089,
                Files.newBufferedReader(Paths.get(System.getProperty("seed", "stubs/backend/seed.json"))));
        try {
            Activity screen = launch();
            String[] accounts = System.getProperty("account", "").split(",");
            for (int i = 0; i < accounts.length; i++) {
                String email = accounts[i].trim();
                if (email.isEmpty())
                    continue;
                screen = AppHarness.signIn(screen, email, email.substring(0, email.indexOf('@')));
                settle();
                print("Signed in as " + email, screen);
                if (i < accounts.length - 1) {
                    AppHarness.click(screen.findViewById(R.id.logout_btn));
                    AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));
                    screen = start(shadowOf(screen).getNextStartedActivity());
                } else {
                    screen = launch();
                    settle();
                }
            }
            print("Launcher", screen);
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screen.png");
        } finally {
            backend.stop();
        }
    }

    private static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * Starts the intent's activity; one that finishes at once hands on to the one it started.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        return activity.isFinishing() ? start(shadowOf(activity).getNextStartedActivity()) : activity;
    }

    /**
     * Lets the backend's answers arrive for a second.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000;
        AppHarness.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void print(String title, Activity screen) {
        System.out.println("== " + title + ": " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null)
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
