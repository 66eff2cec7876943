package com.google.android.gms.d;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the store of pending in-app purchases, kept in memory.
 */
public final class dm {
    private static dm instance;
    private final LinkedList<dk> records = new LinkedList<dk>();

    public static synchronized dm H(Context context) {
        if (instance == null)
            instance = new dm();
        return instance;
    }

    /** At most count records, oldest first. */
    public synchronized List<dk> p(int count) {
        return new ArrayList<dk>(records.subList(0, Math.min(count, records.size())));
    }

    public synchronized void a(dk record) {
        records.remove(record);
    }

    public synchronized void b(dk record) {
        records.add(record);
    }
}
