package com.lorvalix.ezagriculture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioGroup;

import com.lorvalix.ezagriculture.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Starts the app as a user does, under Robolectric, against the replacement server: through the
 * launcher intent, or an activity given with its extras. Prints the texts on screen and writes a
 * screenshot. Run with `mvn -B -Prun test` (see README); options as system properties:
 * app.tab (0-4, a bottom tab of the home screen), app.activity (a class name under
 * com.lorvalix.ezagriculture, e.g. activity.LoginActivity), app.extras (k=v,k=v, string extras),
 * app.screenshot (the PNG file; default target/app.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends HostedTest {


    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("app.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            // The manifest's launcher activity; extras from app.extras are added to this intent
            // too.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            // The name is relative to the app package, e.g. "activity.LoginActivity". An unknown
            // class ends the run with ClassNotFoundException.
            intent = new Intent(context, Class.forName("com.lorvalix.ezagriculture." + name));
        }
        // An empty property splits to [""], which has no '=', so no extras are added. "a=b=c"
        // gives key "a" and value "b=c". A pair like "=x" has no key and is skipped because eq
        // must be above 0.
        for (String pair : System.getProperty("app.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // The class comes from the intent's component, so both branches build whatever activity
        // the intent names.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Tab 0 shows on start, so only the other tabs are clicked.
        int tab = Integer.getInteger("app.tab", 0);
        if (activity instanceof HomeActivity && tab > 0) {
            RadioGroup tabs = activity.findViewById(R.id.home_tab_group);
            tabs.getChildAt(tab).performClick();
        }
        idleUntilSettled(root, 20000);

        System.out.println("== " + activity.getClass().getName() + " shows:");
        for (String text : visibleTexts(root)) {
            // Newlines are flattened so each text prints on one line.
            System.out.println("  " + text.replace('\n', ' '));
        }
        File png = new File(System.getProperty("app.screenshot", "target/app.png"));
        // The size follows @Config: 360 by 640 dp at xhdpi, 2 px per dp, is 720 by 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    public static void main(String[] args) {
        // The exit code is 0 only when the test passed, so a shell or build can check it.
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }
}
