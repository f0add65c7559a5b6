/*
 * Finds the launcher activity class by reflection from the package's launch intent and builds and
 * resumes it with Robolectric. It then renders the decor view into an ARGB_8888 bitmap and walks
 * the view tree depth-first for text.
 */
package com.mivizo.modu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): launches the manifest's launcher activity against the backend
 * replacement, saves a screenshot of the screen that opens to target/launch.png and prints its
 * visible texts. Not one of the tests: surefire runs it only when named with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = TestSupport.context();
        // Prints null when the property is not set.
        System.out.println("Backend replacement: " + System.getProperty("app.api.host"));
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start, resume and becoming visible, so the decor
        // view has a size before drawing.
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        TestSupport.waitFor("the first screen", () -> true);

        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's pixel size; at w360dp-h640dp xhdpi, a 2x density,
        // that is 720 by 1280.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or the stream constructor throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Opened " + type.getSimpleName() + "; screenshot: target/launch.png");
        printTexts(screen);
    }

    /**
     * A view that is not VISIBLE ends the walk for its whole subtree. Buttons and other TextView
     * subclasses with text are printed too, each indented by two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
