package com.lorvalix.ezagriculture.info;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The steps the tests of the information, expert, training and discern jobs share. */
public final class Steps {
    private Steps() {
    }

    /** The app started through its launcher intent, showing bottom tab {@code tab}. */
    public static Activity home(int tab) {
        Context context = RuntimeEnvironment.getApplication();
        Activity home = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        tap(((RadioGroup) home.findViewById(R.id.home_tab_group)).getChildAt(tab));
        return home;
    }

    /** Opens the activity that an intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the last tap on {@code from} started, checking that it is {@code type}. */
    public static Activity next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return start(intent);
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        assertNotNull("a dialog shows", ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks a view and lets the main looper run (ButterKnife ignores a second click before that). */
    public static void tap(View view) {
        view.performClick();
        HostedTest.idleUntil(() -> true, 0);
    }

    /** Waits for {@code text} under root and clicks it, or the nearest view around it that listens for clicks (a list row). */
    public static void tap(View root, String text) {
        View view = await(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Waits (up to 20 s) until a shown text view under root says exactly {@code text}, and returns it. */
    public static TextView await(View root, String text) {
        TextView[] found = new TextView[1];
        boolean shown = HostedTest.idleUntil(() -> (found[0] = text(root, text)) != null, 20000);
        assertTrue("shows \"" + text + "\": " + HostedTest.visibleTexts(root), shown);
        return found[0];
    }

    /** Waits until {@code text} is the latest toast. */
    public static void awaitToast(String text) {
        boolean shown = HostedTest.idleUntil(() -> text.equals(toast()), 20000);
        assertTrue("toast \"" + text + "\", last: " + toast(), shown);
    }

    /** The latest toast's text: a plain one's, or the text in the view utilcodex's ToastUtils gives it. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = HostedTest.visibleTexts(toast.getView());
        return texts.isEmpty() ? null : texts.get(0);
    }

    /** The shown text view under root that says exactly {@code text}, or null. */
    public static TextView text(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.equals(String.valueOf(view.getText()).trim()) && shown(view)) {
                return view;
            }
        }
        return null;
    }

    /** The views of a type under root, in tree order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static boolean shown(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Logs {@code mobile} in through the real login screen with the SMS code the server sent. */
    public static void logIn(String mobile) {
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        View root = root(login);
        type(root, R.id.input_phone, mobile);
        ShadowToast.reset();
        tap(root.findViewById(R.id.get_verfify_code));
        assertTrue("SMS code sent", HostedTest.idleUntil(() -> StubServer.lastSmsCode(mobile) != null
                && "验证码已发送".equals(toast()), 20000));
        type(root, R.id.input_verrify_code, StubServer.lastSmsCode(mobile));
        tap(root.findViewById(R.id.btn_next));
        assertTrue("logged in", HostedTest.idleUntil(login::isFinishing, 20000));
    }
}
