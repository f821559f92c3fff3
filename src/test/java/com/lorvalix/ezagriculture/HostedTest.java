package com.lorvalix.ezagriculture;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The base of the app's Robolectric tests: makes the test JVM the app's host. The replacement
 * server (stubs/server) runs, the app points at it, and Retrofit hands its callbacks to the main
 * looper as it does on a device; each test then starts the app as a new process would.
 */
public abstract class HostedTest {

    /**
     * The flag is static and never reset, so the setup below runs for the first test only.
     */
    private static boolean hosted;

    /**
     * Runs in the test's sandbox before anything touches net/Services, which reads the server
     * address once (MainApplication's start doesn't).
     */
    @Before
    public void startHost() {
        if (hosted) {
            return;
        }
        hosted = true;
        StubServer.ensureStarted();
        // Retrofit picks its platform once, from java.vm.name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Loading with initialize true runs Platform's static setup now, while the property
            // reads Dalvik. The finally block restores the real name even if loading fails.
            Class.forName("retrofit2.Platform", true, HostedTest.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * The next test's MainApplication starts a new process's life: Glide holds none of the ended
     * test's images in memory and takes its view tag id again (it refuses a second one in one
     * process), DataCenter reads the new process's preferences, and ButterKnife takes clicks again
     * (the post that re-enables them after a click goes with the ended test's looper).
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        // Each field is looked up by name, so renaming one in its library makes every test fail
        // here with NoSuchFieldException.
        Glide.get(RuntimeEnvironment.getApplication()).clearMemory();
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
        Field dataCenter = DataCenter.class.getDeclaredField("instance");
        dataCenter.setAccessible(true);
        dataCenter.set(null, null);
    }

    /**
     * Runs the main looper, its clock going with the real one so that frames and delayed posts
     * come due, and lets the server's answers and image loads (which arrive from other threads)
     * come in, until the condition holds; false if it doesn't within the time.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        // The deadline is on the wall clock. Each round advances the looper's clock 20ms, then
        // sleeps 20ms of real time so other threads can deliver. The condition is checked at least
        // once, even with a zero timeout.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // The interrupt flag is kept set, and the wait counts as failed.
                return false;
            }
        }
    }

    /** Runs the main looper until the texts on screen stop changing for a while. */
    public static void idleUntilSettled(View root, long timeoutMillis) {
        long[] stableSince = {System.currentTimeMillis()};
        // One-element arrays give the lambda state it can change.
        List<String>[] last = new List[]{visibleTexts(root)};
        idleUntil(() -> {
            List<String> now = visibleTexts(root);
            if (!now.equals(last[0])) {
                last[0] = now;
                stableSince[0] = System.currentTimeMillis();
            }
            // The screen counts as settled after 1.5 s without change. The result of idleUntil is
            // dropped, so a screen that never settles just returns at the timeout.
            return System.currentTimeMillis() - stableSince[0] > 1500;
        }, timeoutMillis);
    }

    /** The texts of the shown text views under root, in tree order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are skipped, and the rest are stored trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
