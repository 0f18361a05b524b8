package br.com.galvira.commons.android;

import android.content.Context;

import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

public class SnappyWrapper {

    /**
     * Lets the lambda throw SnappydbException, which open turns into null.
     */
    public interface DBFunction<T> {
        T apply(DB db) throws SnappydbException;
    }

    /**
     * Opens the app's database, hands it to fn and closes it. Any SnappydbException, a key that
     * isn't stored among them, gives null.
     */
    public static <T> T open(Context ctx, DBFunction<T> fn) {
        try {
            DB db = DBFactory.open(ctx);
            try {
                return fn.apply(db);
            } finally {
                // Closed in finally, so the database is released even when fn throws.
                db.close();
            }
        } catch (SnappydbException e) {
            return null;
        }
    }
}
