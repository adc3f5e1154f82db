/*
 * Test harness for the game's Unity host under Robolectric. launch goes from StartActivity into
 * MainActivity, and call invokes a public MainActivity method by name with String arguments, then
 * drains the main looper. unity reads back the messages sent to Unity from the "Unity" log tag.
 * run makes the calls listed in the unity.calls property and prints only what each call newly
 * produced.
 */
package com.u96.CoolBaby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start example: does the Unity host's part under Robolectric and no more. It launches StartActivity,
 * follows its intent into MainActivity, then makes the calls given in -Dunity.calls (such as "order 003;HuoDong"),
 * each by name with String arguments on UnityPlayer.currentActivity, and prints what a player would see.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @SuppressWarnings("unchecked")
    public static MainActivity launch() throws Exception {
        // setup takes the activity through create, start and resume. The intent StartActivity
        // sends is recorded by its shadow rather than started.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        // The class comes from the intent's component, so launch follows wherever StartActivity
        // leads.
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // The activity is built with that intent, so it gets the same extras.
        return (MainActivity) Robolectric.buildActivity(main, next).setup().get();
    }

    public static Object call(String method, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        // Every parameter type is String, so only a public method taking exactly as many Strings
        // as given is found.
        Arrays.fill(types, String.class);
        Object result = UnityPlayer.currentActivity.getClass().getMethod(method, types).invoke(UnityPlayer.currentActivity, (Object[]) args);
        // Drains tasks the call posted, so dialogs and messages exist before the caller checks
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /**
     * Collects the log lines under "Unity" in order; the tests read each as one message, such as
     * SDKInfo.OnPay003(true).
     */
    public static List<String> unity() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) messages.add(item.msg);
        return messages;
    }

    @Test
    public void run() throws Exception {
        launch();
        int messages = print(0, 0, 0);
        int toasts = 0;
        int dialogs = 0;
        // The default "" splits to a single empty word, which is skipped, so no calls are made.
        for (String call : System.getProperty("unity.calls", "").split(";")) {
            // The first word is the method name and the rest are its arguments; "order 003" calls
            // order("003").
            String[] words = call.trim().split("\\s+");
            if (words[0].isEmpty()) continue;
            System.out.println("> " + call.trim());
            Object result = call(words[0], Arrays.copyOfRange(words, 1, words.length));
            if (result != null) System.out.println("  returns " + result);
            int next = print(messages, toasts, dialogs);
            // The counts are taken after printing, so the next call prints only what it added.
            toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
            dialogs = ShadowDialog.getShownDialogs().size();
            messages = next;
        }
    }

    // prints the Unity messages, toasts and dialogs that came after the given counts
    private static int print(int messages, int toasts, int dialogs) {
        List<String> all = unity();
        // Prints only the messages past the given count.
        for (String message : all.subList(messages, all.size())) System.out.println("  Unity " + message);
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // The toast text is read from the shadow's "text" field.
        for (Toast toast : shown.subList(toasts, shown.size())) System.out.println("  toast " + ReflectionHelpers.getField(shadowOf(toast), "text"));
        List<Dialog> open = ShadowDialog.getShownDialogs();
        for (Dialog dialog : open.subList(dialogs, open.size())) {
            // Alert dialogs print their title and message; other dialogs print only their class
            // name.
            if (dialog instanceof AlertDialog) {
                System.out.println("  dialog " + shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage());
            } else {
                System.out.println("  dialog " + dialog.getClass().getSimpleName());
            }
        }
        // Answers the message count for the next call's starting point.
        return all.size();
    }
}
