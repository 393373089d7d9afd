/*
 * Replacement for the Firebase Realtime Database's DatabaseError: the database file could not be
 * read.
 */
package com.google.firebase.database;

public class DatabaseError {
    DatabaseError() {
    }
}
