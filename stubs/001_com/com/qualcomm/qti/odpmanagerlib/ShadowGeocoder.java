/*
 * Stand-in for the device's geocoding service, which Android's Geocoder asks and which isn't here:
 * a Robolectric shadow of android.location.Geocoder, listed in robolectric.properties so that it
 * replaces Robolectric's own (that one answers at once on the caller's thread). The run registers
 * the address it knows for coordinates; the listener form of getFromLocation answers on the
 * service's own thread once the asking thread waits again, as the device's service answers later
 * through a binder thread, with that address, or with an empty list for coordinates it doesn't know.
 */
package com.qualcomm.qti.odpmanagerlib;

import android.location.Address;
import android.location.Geocoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.LockSupport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Geocoder.class)
public class ShadowGeocoder {
    private static final Map<List<Double>, Address> addresses = new ConcurrentHashMap<>();

    /** The service knows this address for these coordinates from now on. */
    public static void register(double latitude, double longitude, Address address) {
        addresses.put(Arrays.asList(latitude, longitude), address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation(minSdk = 33)
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        Thread caller = Thread.currentThread();
        new Thread(() -> {
            // the device's answer comes once the asking call has returned and its thread waits again
            while (caller.getState() == Thread.State.RUNNABLE || caller.getState() == Thread.State.BLOCKED) {
                LockSupport.parkNanos(1_000_000);
            }
            Address address = addresses.get(Arrays.asList(latitude, longitude));
            listener.onGeocode(address == null ? Collections.emptyList() : Collections.singletonList(address));
        }, "geocoding-service").start();
    }

    @Resetter
    public static void reset() {
        addresses.clear();
    }
}
