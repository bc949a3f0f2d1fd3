/*
 * Runs its own show test through JUnit so that Robolectric's runner builds the Android environment
 * first. The test then resolves a screen class, builds its activity through the full lifecycle,
 * and prints the title and every visible non-empty text to standard output. Failures print their
 * traces, and the exit code is 0 only when the run succeeds.
 */
package app.tormetro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the app's launcher screen (or the screen class named by the
 * system property start.screen) as Android does, under Robolectric as the Android host, and prints
 * its title and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void show() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("start.screen", "");
        // An empty property picks the launcher activity from the package manager; otherwise the
        // property is taken as a class name in the app's package.
        Intent intent = screen.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, screen);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // An AppCompat activity with a support action bar gives that bar's title; any other
        // activity gives its window title.
        CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        System.out.println(type.getName() + ": " + title);
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // An invisible view hides its whole subtree, so its children are not printed either.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Labels split by CRLF, such as "V\r\n103.9200 + 60.0000 j", print on one line with "
            // | " between the parts.
            System.out.println("  " + ((TextView) view).getText().toString().replace("\r\n", " | ").trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
