/*
 * Starts the app as the host would under Robolectric and prints what each screen and the keyboard
 * show. start builds an activity from an intent and prints its title and visible texts.
 * waitForNextStarted runs the main looper until that activity starts another, which chains splash,
 * launcher and settings. The service part then connects the keyboard to an editor and prints its
 * input view texts and a line of key labels per row. texts and waitForNextStarted are also used by
 * the settings tests, and the AdServer is stopped in finally even when a step throws.
 */
package com.velnenor.ui.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import adserver.AdServer;

import com.keyboards.animekeyboard.R;
import com.velnenor.VelneNor;
import com.velnenor.keyboards.KeyboardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric stands in for the host, which starts the launcher
 * activity and the keyboard service as Android would; this prints what each shows. Kept out of
 * the normal test run by pom.xml's surefire exclude; `mvn -B test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The texts of the visible text views under view, in layout order. */
    static List<String> texts(View view, List<String> found) {
        // Invisible or gone text views are skipped, but the children of an invisible ViewGroup are
        // still visited. EditText and Button count, being TextViews.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Starts the activity the intent names, as the host does, and prints its title and texts. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Throws ClassNotFoundException for an unknown class and ClassCastException if the class
        // is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("[" + type.getSimpleName() + "] " + activity.getTitle());
        for (String text : texts(activity.findViewById(android.R.id.content), new ArrayList<>())) {
            System.out.println("    " + text);
        }
        return activity;
    }

    /** Lets the host's main thread run until the activity starts another, for at most ten seconds. */
    static Intent waitForNextStarted(Activity activity) throws InterruptedException {
        // Waits at most 100 × 100 ms = 10 s. The peek leaves the intent queued, and
        // getNextStartedActivity then takes it, or returns null on timeout.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void start() throws Exception {
        AdServer adServer = AdServer.start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.keyboards.animekeyboard", Splash.class.getName());
            Activity splash = start(launch);
            // The splash holds for about three seconds, then opens the settings through the launcher.
            Activity launcher = start(waitForNextStarted(splash));
            // The launcher's next start is the settings root, printed like the others.
            start(waitForNextStarted(launcher));

            // The keyboard: the host creates the input method service com.velnenor.VelneNor, attaches
            // an editor and shows its input view, printed here as the activities are.
            VelneNor keyboard = Robolectric.buildService(VelneNor.class).create().get();
            InputMethod ime = (InputMethod) keyboard.onCreateInputMethodInterface();
            EditorInfo editorInfo = new EditorInfo();
            ime.startInput(new EditText(splash).onCreateInputConnection(editorInfo), editorInfo);
            // The host's window for the input view needs a display, which Robolectric has not.
            View inputView = keyboard.onCreateInputView();
            keyboard.setInputView(inputView);
            keyboard.onStartInputView(editorInfo, false);
            System.out.println("[VelneNor] " + keyboard.getString(R.string.ime_name));
            for (String text : texts(inputView, new ArrayList<>())) {
                System.out.println("    " + text);
            }
            // One printed line per keyboard row, each key label in brackets.
            for (List<KeyboardModel.Key> row : keyboard.keyboardView.getKeyboard().getRows()) {
                StringBuilder keys = new StringBuilder("   ");
                for (KeyboardModel.Key key : row) {
                    keys.append(" [").append(key.label).append(']');
                }
                System.out.println(keys);
            }
            // What the ad SDKs started with the settings asked the stand-in ad server so far.
            System.out.println("[ad server] " + adServer.requests());
        } finally {
            adServer.stop();
        }
    }
}
