/*
 * Checks, under Robolectric, that a receiver registered through ReceiverCompat.registerReceiver
 * gets a broadcast whose action matches its filter and never sees one that does not. The anonymous
 * receiver appends each action it receives to a shared list, and the test compares that list once
 * delivery has run.
 */
package app.remote;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiverCompatTest {

    @Test
    public void receiverGetsABroadcastSentAfterIt() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getAction());
            }
        };
        ReceiverCompat.registerReceiver(context, receiver, new IntentFilter("app.tormetro.PING"));
        context.sendBroadcast(new Intent("app.tormetro.PING"));
        context.sendBroadcast(new Intent("app.tormetro.OTHER"));
        // Broadcasts are delivered through the main looper, so the looper is idled to run the
        // queued onReceive calls before the list is checked; without this the list would still be
        // empty.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("app.tormetro.PING"), received);
    }
}
