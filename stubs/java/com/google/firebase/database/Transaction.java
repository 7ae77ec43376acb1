// Stand-in for com.google.firebase.database.Transaction (Firebase Realtime Database, not served here):
// what DatabaseReference.runTransaction hands its handler and takes back from it.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Transaction {
    public interface Handler {
        @NonNull
        Result doTransaction(@NonNull MutableData currentData);

        void onComplete(@Nullable DatabaseError error, boolean committed, @Nullable DataSnapshot currentData);
    }

    public static final class Result {
        final MutableData data;

        private Result(MutableData data) {
            this.data = data;
        }
    }

    @NonNull
    public static Result success(@NonNull MutableData resultData) {
        return new Result(resultData);
    }
}
