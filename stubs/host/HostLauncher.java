/*
 * The start command's host: Robolectric stands in for the Android system that starts the apps.
 * Run through surefire (its name is outside surefire's default patterns), e.g.
 *   mvn -q -pl 009_qualcomm test -Dtest=HostLauncher -Dsurefire.failIfNoSpecifiedTests=false \
 *       -Dhost.setup=com.qualcomm.qti.spaces.services.SpacesInputHost \
 *       -Dhost.activity=com.qualcomm.qti.openxr.input.spaces.client.SpacesInputActivity
 * Properties: host.setup (a Runnable from stubs/ that lays out what the app needs first) and
 * host.activity. It starts the Activity as Android would, prints the texts that the screen
 * shows and writes target/<Activity>.png.
 */
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostLauncher {

    @Test
    public void start() throws Exception {
        String setup = System.getProperty("host.setup");
        if (setup != null) {
            ((Runnable) Class.forName(setup).getDeclaredConstructor().newInstance()).run();
        }
        ShadowLooper.idleMainLooper();
        String activity = System.getProperty("host.activity");
        if (activity != null) {
            Activity started = Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class))
                    .setup().get();
            ShadowLooper.idleMainLooper();
            View root = started.getWindow().getDecorView();
            System.out.println("screen of " + activity + ":");
            printTexts(root);
            writePng(root, "target/" + started.getClass().getSimpleName() + ".png");
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void writePng(View root, String path) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window drawn to " + path);
    }
}
