package com.qualcomm.qti;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** Test helper: records listener calls (name first, then arguments) and awaits them by name. */
public final class Events {

    private final List<Object[]> seen = new ArrayList<>();

    public synchronized void add(Object... event) {
        seen.add(event);
        notifyAll();
    }

    /** Waits up to 5 s for the next event of that name; events of other names stay queued. */
    public synchronized Object[] await(String name) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            for (Iterator<Object[]> i = seen.iterator(); i.hasNext(); ) {
                Object[] e = i.next();
                if (e[0].equals(name)) {
                    i.remove();
                    return e;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                List<String> names = new ArrayList<>();
                for (Object[] e : seen) {
                    names.add(Arrays.toString(e));
                }
                throw new AssertionError("no " + name + "; seen " + names);
            }
            wait(left);
        }
    }

    /** A binder in front of a service Stub that hides it, so asInterface returns a Proxy and calls go through Parcels. */
    public static IBinder remote(Binder stub) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
    }
}
