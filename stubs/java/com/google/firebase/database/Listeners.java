// Part of the Firebase Realtime Database stand-in (not app code): the value listeners of all
// references. A listener gets the current value, then (unless single) every changed value of its
// path, on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.firebase.RealtimeTree;

final class Listeners {
    private static final Object NONE = new Object();
    private static final List<Registration> live = new CopyOnWriteArrayList<>();

    private static final class Registration {
        final DatabaseReference ref;
        final ValueEventListener listener;
        final boolean single;
        Object last = NONE;

        Registration(DatabaseReference ref, ValueEventListener listener, boolean single) {
            this.ref = ref;
            this.listener = listener;
            this.single = single;
        }
    }

    static {
        RealtimeTree.shared().watch(Listeners::changed);
    }

    private Listeners() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void add(DatabaseReference ref, ValueEventListener listener, boolean single) {
        Registration r = new Registration(ref, listener, single);
        if (!single) live.add(r);
        post(() -> deliver(r));
    }

    static void remove(DatabaseReference ref, ValueEventListener listener) {
        live.removeIf(r -> r.listener == listener && r.ref.path.equals(ref.path));
    }

    private static void changed(List<String> path) {
        for (Registration r : live) {
            if (isPrefix(path, r.ref.path) || isPrefix(r.ref.path, path)) post(() -> deliver(r));
        }
    }

    private static void deliver(Registration r) {
        if (!r.single && !live.contains(r)) return;
        Object node = RealtimeTree.shared().node(r.ref.path);
        if (Objects.equals(node, r.last)) return;
        r.last = node;
        // Only onDataChange is ever called here; the real client also calls onCancelled, for
        // example when security rules deny the read.
        r.listener.onDataChange(new DataSnapshot(r.ref, node));
    }

    private static boolean isPrefix(List<String> a, List<String> b) {
        return a.size() <= b.size() && b.subList(0, a.size()).equals(a);
    }
}
