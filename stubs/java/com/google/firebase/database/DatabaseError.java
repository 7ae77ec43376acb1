// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database, not served
// here). The in-memory stand-in never cancels a listener, so nothing creates one outside this package.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
