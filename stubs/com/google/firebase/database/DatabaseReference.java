/*
 * Replacement for the Firebase Realtime Database's DatabaseReference: a listener gets, on the main
 * thread, the node at this path of the JSON file named by FirebaseDatabase, or onCancelled when
 * that file can't be read; a listener removed before then gets nothing.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private static final Set<ValueEventListener> listeners = new HashSet<>();
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                JsonElement node;
                try (Reader reader = new InputStreamReader(
                        new FileInputStream(System.getProperty(FirebaseDatabase.FILE_PROPERTY)), StandardCharsets.UTF_8)) {
                    node = JsonParser.parseReader(reader);
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError());
                    return;
                }
                for (String key : path.split("/")) {
                    if (!key.isEmpty()) {
                        node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
                    }
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
