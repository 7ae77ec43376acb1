// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database, not served
// here): a path into the in-memory tree of stubs.firebase.RealtimeTree. Writes apply at once; listeners
// and completion callbacks run on the main looper, as Firebase delivers them.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.firebase.RealtimeTree;

public class DatabaseReference {
    final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = Collections.unmodifiableList(path);
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        List<String> p = new ArrayList<>(path);
        p.addAll(RealtimeTree.split(pathString));
        return new DatabaseReference(p);
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        Listeners.add(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        Listeners.add(this, listener, true);
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        Listeners.remove(this, listener);
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        RealtimeTree.shared().write(path, value);
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void removeValue(@Nullable CompletionListener listener) {
        removeValue();
        if (listener != null) Listeners.post(() -> listener.onComplete(null, this));
    }

    /** Runs the handler on this node and writes its result, with no other write in between. */
    public void runTransaction(@NonNull Transaction.Handler handler) {
        RealtimeTree tree = RealtimeTree.shared();
        DataSnapshot after;
        synchronized (tree) {
            tree.write(path, handler.doTransaction(new MutableData(tree.node(path))).data.node());
            after = new DataSnapshot(this, tree.node(path));
        }
        Listeners.post(() -> handler.onComplete(null, true, after));
    }

    @NonNull
    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(this, RealtimeTree.shared().node(path)));
    }

    public interface CompletionListener {
        void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref);
    }
}
