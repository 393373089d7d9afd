/*
 * Replacement for the Firebase Realtime Database's DatabaseReference: a listener gets, on the main
 * thread, the node at this path of the JSON file named by FirebaseDatabase, or onCancelled when
 * that file can't be read.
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

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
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
}
