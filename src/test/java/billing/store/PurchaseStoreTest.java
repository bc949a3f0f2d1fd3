/*
 * Exercises PurchaseStore's table of PurchaseRecord rows in the Robolectric application's
 * database: create, insert, query with raw SQL clause strings, and delete. It also tests
 * PurchaseRecovery.removeStalePurchases. Each test calls createPurchaseTable first, and record
 * builds a row whose token is derived from its order id.
 */
package billing.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import model.PurchaseRecord;

@RunWith(RobolectricTestRunner.class)
public class PurchaseStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static PurchaseRecord record(String orderId) {
        PurchaseRecord r = new PurchaseRecord();
        r.productId = "pro";
        r.token = "token-" + orderId;
        r.orderId = orderId;
        r.purchaseDate = "2026-12-01";
        r.expiryDate = "2027-12-01";
        r.purchaseStatus = "1";
        return r;
    }

    private ArrayList all() {
        // The first and last arguments carry where and order-by text, and empty strings leave
        // those parts out, so this returns every row in id order.
        return PurchaseStore.queryPurchases(context, "", "", "", "order by id");
    }

    @Test
    public void insertQueryAndDelete() {
        PurchaseStore.createPurchaseTable(context);
        PurchaseRecord first = record("A-1");
        long id = PurchaseStore.insertPurchase(context, first);
        // insertPurchase returns the new row id and also writes it into the record's id field.
        assertTrue(id > 0);
        assertEquals(id, first.id);
        PurchaseStore.insertPurchase(context, record("B-2"));

        // The where text is passed as literal SQL, quoted value included.
        ArrayList found = PurchaseStore.queryPurchases(context, "where ORDER_ID='A-1'", "", "", "");
        assertEquals(1, found.size());
        PurchaseRecord read = (PurchaseRecord) found.get(0);
        assertEquals(id, read.id);
        assertEquals("token-A-1", read.token);
        assertEquals("2027-12-01", read.expiryDate);

        PurchaseStore.deletePurchase(context, id);
        assertEquals(1, all().size());
        // After the delete by id, B-2 is the only row left.
        assertEquals("B-2", ((PurchaseRecord) all().get(0)).orderId);
    }

    @Test
    public void recoveryStoresOnlyNewOrderIdsOnce() {
        PurchaseStore.createPurchaseTable(context);
        PurchaseStore.insertPurchase(context, record("A-1"));
        ArrayList<PurchaseRecord> purchases = new ArrayList<>();
        purchases.add(record("A-1"));
        purchases.add(record("O'Neil-2"));
        purchases.add(record("O'Neil-2"));
        // removeStalePurchases adds each order id not yet stored, and only once. A-1 is already
        // present and O'Neil-2 appears twice, so exactly one row is added, which also shows that
        // an id containing a quote is stored intact.
        PurchaseRecovery.removeStalePurchases(context, purchases);
        ArrayList stored = all();
        assertEquals(2, stored.size());
        assertEquals("O'Neil-2", ((PurchaseRecord) stored.get(1)).orderId);
    }
}
