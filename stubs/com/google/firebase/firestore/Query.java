// Stand-in for Cloud Firestore's Query: equality filters over one in-memory collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final Map<String, Map<String, Object>> documents;
    private final Map<String, Object> filters;

    Query(Map<String, Map<String, Object>> documents, Map<String, Object> filters) {
        this.documents = documents;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> narrower = new HashMap<>(filters);
        narrower.put(field, value);
        return new Query(documents, narrower);
    }

    /** The documents whose fields hold every filtered value; none found is an empty snapshot. */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
            if (document.getValue().entrySet().containsAll(filters.entrySet())) {
                found.add(new QueryDocumentSnapshot(new HashMap<>(document.getValue())));
            }
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }
}
