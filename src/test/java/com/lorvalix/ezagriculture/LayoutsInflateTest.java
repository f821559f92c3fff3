/*
 * Runs one inflation test per file in the layout resource folder. The parameter list reads the
 * folder's file names from the working directory and strips the extension. Each test looks the
 * name up as a field of R.layout by reflection, then inflates it into a throwaway FrameLayout of a
 * freshly set-up activity.
 */
package com.lorvalix.ezagriculture;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Every layout of the app inflates in the app's theme, so no view class or attribute is amiss. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutsInflateTest extends HostedTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> layouts() {
        List<Object[]> names = new ArrayList<>();
        // Resolved against the working directory, so tests must run from the module directory.
        String[] files = new File("src/main/res/layout").list();
        // Sorted so the test names come out in a stable order.
        Arrays.sort(files);
        for (String file : files) {
            names.add(new Object[]{file.substring(0, file.length() - ".xml".length())});
        }
        return names;
    }

    private final String name;

    public LayoutsInflateTest(String name) {
        this.name = name;
    }

    @Test
    public void inflates() throws Exception {
        int id = R.layout.class.getField(name).getInt(null);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        assertNotNull(LayoutInflater.from(activity).inflate(id, parent, false));
    }
}
