/*
 * Stand-in for SnappyDB (served only as Android native code that can't load on the JVM): opens
 * the key-value store kept in the app's files.
 */
package com.snappydb;

import android.content.Context;

import java.io.File;

public class DBFactory {

    public static DB open(Context context) throws SnappydbException {
        File dir = new File(context.getFilesDir(), "snappydb");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new SnappydbException("can't create " + dir, null);
        }
        return new DB(dir);
    }
}
