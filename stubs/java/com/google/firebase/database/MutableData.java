// Stand-in for com.google.firebase.database.MutableData (Firebase Realtime Database, not served here):
// a transaction's working copy of one node of stubs.firebase.RealtimeTree, and paths below it.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import stubs.firebase.RealtimeTree;

/**
 * Children share the one-element root array, so setValue at any path rebuilds root[0]; unlike
 * Firebase's class, there is no getValue(Class), hasChild or priority method.
 */
public class MutableData {
    private final Object[] root;
    private final List<String> path;

    MutableData(Object node) {
        this(new Object[] {node}, new ArrayList<>());
    }

    private MutableData(Object[] root, List<String> path) {
        this.root = root;
        this.path = path;
    }

    Object node() {
        Object n = root[0];
        for (String key : path) n = RealtimeTree.children(n).get(key);
        return n;
    }

    @NonNull
    public Iterable<MutableData> getChildren() {
        List<MutableData> out = new ArrayList<>();
        for (String key : RealtimeTree.children(node()).keySet()) out.add(child(key));
        return out;
    }

    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @NonNull
    public MutableData child(@NonNull String pathString) {
        List<String> p = new ArrayList<>(path);
        p.addAll(RealtimeTree.split(pathString));
        return new MutableData(root, p);
    }

    @Nullable
    public Object getValue() {
        return RealtimeTree.value(node());
    }

    public void setValue(@Nullable Object value) {
        root[0] = RealtimeTree.with(root[0], path, value);
    }
}
