/*
 * Replacement for the Firebase Realtime Database (not served here): the database is a JSON file on
 * this machine, whose path is the system property "firebase.database.file".
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    static final String FILE_PROPERTY = "firebase.database.file";
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
