/*
 * Walks a list of PurchaseRecord objects and inserts each one whose order id has no matching row
 * in the purchase table, so later runs, and repeats within the list, do not duplicate orders.
 */
package billing.store;

import android.content.Context;
import android.database.DatabaseUtils;

import model.PurchaseRecord;

import java.util.ArrayList;

public abstract class PurchaseRecovery{

    /**
     * Stores every given purchase whose order id is not yet in the purchase table.
     */
    public static void removeStalePurchases(Context context, ArrayList purchases){
        for(int i =0;i<purchases.size();i++){
            PurchaseRecord purchase = (PurchaseRecord) purchases.get(i);
            // A null order id is matched as the text null.
            ArrayList purchasesInRecovery = PurchaseStore.queryPurchases(context,"where ORDER_ID="+ DatabaseUtils.sqlEscapeString(String.valueOf(purchase.orderId)),"","","");
            if(purchasesInRecovery.size() == 0)
                PurchaseStore.insertPurchase(context,purchase);
        }
    }

}
