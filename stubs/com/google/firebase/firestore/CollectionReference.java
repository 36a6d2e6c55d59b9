// Stand-in for Cloud Firestore's CollectionReference: one in-memory collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference(Map<String, Map<String, Object>> documents) {
        super(documents, Collections.emptyMap());
    }

    /** Stores the data as a new document under a new auto id. */
    public Task<DocumentReference> add(Map<String, Object> data) {
        DocumentReference document = document(UUID.randomUUID().toString().replace("-", ""));
        document.write(data);
        return Tasks.forResult(document);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(documents, documentPath);
    }
}
