/*
 * Checks both halves of the contract under Robolectric. The launch intent must carry the request
 * under the fixed action and extra, and the result must be wrapped exactly as given.
 */
package activity.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentSenderContractTest {

    @Test
    public void createIntentCarriesTheRequestAndParseResultKeepsCodeAndIntent() {
        Context context = RuntimeEnvironment.getApplication();
        // Recent platform releases require an explicit mutability flag when a PendingIntent is
        // created.
        PendingIntent pending = PendingIntent.getActivity(context, 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        IntentSenderRequest request = new IntentSenderRequest.Builder(pending.getIntentSender()).build();
        IntentSenderContract contract = new IntentSenderContract();
        Intent intent = contract.createIntent(context, request);
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", intent.getAction());
        IntentSenderRequest carried = intent.getParcelableExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST");
        // Compares the senders rather than the requests, because the request is parceled and may
        // come back as a different object.
        assertEquals(request.getIntentSender(), carried.getIntentSender());

        Intent data = new Intent("result");
        ActivityResult result = contract.parseResult(7, data);
        assertEquals(7, result.getResultCode());
        // assertSame shows the data intent is passed through, not copied.
        assertSame(data, result.getData());
    }
}
