/*
 * Stand-in for PaperDB (io.paperdb.Paper, not served by Maven Central): a small working key-value store.
 * Each key is one file in the folder "io.paperdb" of the app's files dir, the value serialised with Kryo.
 * Only the members the app calls: init, book, and Book.read/write/delete.
 */
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {
    private static File dir;

    public static void init(Context context) {
        dir = new File(context.getFilesDir(), "io.paperdb");
        dir.mkdirs();
    }

    public static Book book() {
        if (dir == null) {
            throw new IllegalStateException("Paper.init is not called");
        }
        return new Book(dir);
    }
}
