/*
 * SQLiteOpenHelper whose create step runs the createSql statement only when it has been set. It
 * also exposes execute, so callers can run any SQL statement on a database they opened through it.
 */
package billing.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PurchaseDbHelper extends SQLiteOpenHelper {
    /* Statement run when the database is first created; skipped when empty */
    public String createSql = "";
    public PurchaseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs the statement exactly as given; execSQL throws on invalid SQL.
     */
    public void execute(SQLiteDatabase db,String statement){
        db.execSQL(statement);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if(createSql.isEmpty()) return;
        db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
