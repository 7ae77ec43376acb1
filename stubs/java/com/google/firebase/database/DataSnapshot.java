// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database, not served here):
// an immutable copy of one node of stubs.firebase.RealtimeTree. getValue(Class) maps with Gson.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import stubs.firebase.RealtimeTree;

/**
 * Each snapshot wraps a tree node and its reference; getValue(Class) converts with Gson, which
 * sets fields directly, whereas Firebase maps through setters and public fields.
 */
public class DataSnapshot {
    private static final Gson GSON = new Gson();
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        RealtimeTree.children(node).forEach((key, child) -> out.add(new DataSnapshot(ref.child(key), child)));
        return out;
    }

    @Nullable
    public String getKey() {
        return ref.path.isEmpty() ? null : ref.path.get(ref.path.size() - 1);
    }

    @Nullable
    public Object getValue() {
        return RealtimeTree.value(node);
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return node == null ? null : GSON.fromJson(GSON.toJsonTree(getValue()), valueType);
    }

    public boolean exists() {
        return node != null;
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }
}
