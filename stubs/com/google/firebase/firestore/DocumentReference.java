// Stand-in for Cloud Firestore's DocumentReference: one document id in an in-memory collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final Map<String, Map<String, Object>> documents;
    private final String id;

    DocumentReference(Map<String, Map<String, Object>> documents, String id) {
        this.documents = documents;
        this.id = id;
    }

    /** Replaces the whole document (no merge). */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        write((Map<String, Object>) data);
        return Tasks.forResult(null);
    }

    /** Stores a copy; every serverTimestamp() placeholder becomes one time for the whole write. */
    void write(Map<String, Object> data) {
        Date now = new Date();
        Map<String, Object> copy = new HashMap<>();
        data.forEach((field, value) -> copy.put(field, value instanceof FieldValue ? now : value));
        documents.put(id, copy);
    }
}
