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

import host.HostScreen;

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
            System.out.println("screen of " + activity + ":");
            System.out.print(HostScreen.text(started));
            HostScreen.writePng(started, "target/" + started.getClass().getSimpleName() + ".png");
        }
    }
}
