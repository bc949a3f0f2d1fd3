/*
 * Static helpers over one SQLite table, purchase, in the database file play.db at version 1. Each
 * call builds its own PurchaseDbHelper, opens the database, does one operation and closes both, so
 * no connection is held between calls. createPurchaseTable must run before the other methods,
 * because the helper's createSql is left empty and its onCreate therefore makes no table. Rows map
 * column by column to PurchaseRecord fields in insertPurchase and queryPurchases.
 */
package billing.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import model.PurchaseRecord;

import java.util.ArrayList;

public abstract class PurchaseStore{

    public static void createPurchaseTable(Context context){
        PurchaseDbHelper dbHelper = new PurchaseDbHelper(context,"play.db",null,1);
        SQLiteDatabase db =dbHelper.getWritableDatabase();
        if(db != null){
            // IF NOT EXISTS lets this run again without error, and SQLite fills the id column
            // itself.
            dbHelper.execute(db,"CREATE TABLE IF NOT EXISTS purchase(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "ProductID TEXT, " +
                    "TOKEN TEXT, " +
                    "ORDER_ID TEXT, " +
                    "PURCHASE_DATE TEXT, " +
                    "EXPIRY_DATE TEXT, " +
                    "PURCHASE_STATUS TEXT)");
            db.close();
            dbHelper.close();
        }
    }

    public static void deletePurchase(Context context,long id){

        PurchaseDbHelper dbHelper = new PurchaseDbHelper(context,"play.db",null,1);
        SQLiteDatabase db =dbHelper.getWritableDatabase();
        if(db == null) return;
        // The id is formatted in decimal with %d, so only that row is deleted, and an unknown id
        // deletes nothing.
        dbHelper.execute(db,String.format("DELETE FROM %s WHERE ID=%d","purchase",id));
        db.close();
        dbHelper.close();
    }

    public static long insertPurchase(Context context,PurchaseRecord purchase){

        PurchaseDbHelper dbHelper = new PurchaseDbHelper(context,"play.db",null,1);
        SQLiteDatabase db =dbHelper.getWritableDatabase();
        if(db != null){
            ContentValues cv = new ContentValues();
            cv.put("ProductID",purchase.productId);
            cv.put("TOKEN",purchase.token);
            cv.put("ORDER_ID",purchase.orderId);
            cv.put("PURCHASE_DATE",purchase.purchaseDate);
            cv.put("EXPIRY_DATE",purchase.expiryDate);
            cv.put("PURCHASE_STATUS",purchase.purchaseStatus);
            // insert returns the new row id, or -1 when SQLite rejects the row.
            long result = db.insert("purchase",null,cv);
            db.close();
            dbHelper.close();
            // The record's id is overwritten with that value, and this includes -1.
            purchase.id = result;
            return result;
        }
        return -1;
    }

    public static ArrayList queryPurchases(Context context,String where,String groupby,String having,String orderby){
        ArrayList<PurchaseRecord> purchaseArrayList = new ArrayList<>();
        PurchaseDbHelper dbHelper = new PurchaseDbHelper(context,"play.db",null,1);
        SQLiteDatabase db =dbHelper.getReadableDatabase();
        if(db != null){
            // Each clause is appended raw, so it must carry its own keyword, as in "where
            // ORDER_ID='7'"; empty strings add only spaces.
            String sql = "SELECT * FROM purchase "+where+"  "+groupby+"  "+having+"  "+orderby+" ";
            try{
                Cursor cursor = db.rawQuery(sql,null);
                if (cursor.moveToFirst()){
                    do{
                        PurchaseRecord purchase = new PurchaseRecord();
                        purchase.id = cursor.getLong(cursor.getColumnIndex("id"));
                        purchase.productId = cursor.getString(cursor.getColumnIndex("ProductID"));
                        purchase.token = cursor.getString(cursor.getColumnIndex("TOKEN"));
                        purchase.orderId = cursor.getString(cursor.getColumnIndex("ORDER_ID"));
                        purchase.purchaseDate = cursor.getString(cursor.getColumnIndex("PURCHASE_DATE"));
                        purchase.expiryDate = cursor.getString(cursor.getColumnIndex("EXPIRY_DATE"));
                        purchase.purchaseStatus = cursor.getString(cursor.getColumnIndex("PURCHASE_STATUS"));
                        purchaseArrayList.add(purchase);
                    }while (cursor.moveToNext());
                }
                cursor.close();
            }catch (Exception e){
                Log.i("tormetro",e.getMessage());
            }
            db.close();
            dbHelper.close();
        }
        // The list is empty when nothing matches or the database could not be opened.
        return purchaseArrayList;
    }
}
