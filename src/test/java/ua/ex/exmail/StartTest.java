/*
 * Finds the launcher activity that the manifest declares for the app package, checks that it is
 * LoginActivity, and checks that the started form has its fields, its button and a visible action
 * bar custom view. It then lays out the window's decor view at 480 by 800 pixels, draws it into a
 * bitmap, writes a PNG to target/start-screen.png and prints the absolute path.
 */
package ua.ex.exmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ua.ex.exmail.activity.LoginActivity;

/**
 * The app's start: the launcher from the manifest opens the login form under the action bar.
 * Also the README's start command, which leaves a picture of the screen under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherOpensLoginForm() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ua.ex.exmail");
        assertNotNull(launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        assertEquals(LoginActivity.class, launcher);
        Activity activity = start(launcher, launch);

        assertNotNull((EditText) activity.findViewById(R.id.editLogin));
        assertNotNull((EditText) activity.findViewById(R.id.editPassword));
        assertNotNull(activity.findViewById(R.id.btnLogin));
        assertNotNull(activity.getActionBar());
        assertEquals(View.VISIBLE, activity.getActionBar().getCustomView().getVisibility());

        View root = activity.getWindow().getDecorView();
        // Measure and layout must run before draw; otherwise the views have no size to draw into.
        // The bitmap below matches these dimensions.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // The NATIVE graphics mode set on the class makes drawing produce real pixels.
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/start-screen.png").getAbsoluteFile();
        // PNG is lossless, so the quality of 100 is ignored, and try-with-resources closes the
        // file even when writing fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen: " + file);
    }
}
