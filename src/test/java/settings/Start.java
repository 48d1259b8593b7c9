/*
 * Runs as a test so the app can be viewed without a device. The 360 by 1700 dp qualifier gives a
 * tall window for the screenshot, and native graphics mode makes draw produce real pixels.
 * Dividers print as ----. target/ must already exist, or FileOutputStream throws.
 */
package settings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.ui.LaunchActivity;

import java.io.FileOutputStream;

/** Starts the app (README): prints the first screen and saves its screenshot to target/launch.png. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1700dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        LaunchActivity activity = Screens.launch();
        System.out.println("== " + Screens.title(activity) + " ==");
        for (String row : Screens.rows(activity)) {
            System.out.println(row.isEmpty() ? "----" : row);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/launch.png");
    }
}
