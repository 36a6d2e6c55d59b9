// Stand-in for Cloud Firestore's QueryDocumentSnapshot: a copy of one document's fields.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot {
    private final Map<String, Object> data;

    QueryDocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /** The stored string; null for a field that is missing or null. */
    public String getString(String field) {
        return (String) data.get(field);
    }
}
