// Replaces com.google.firebase.firestore.CollectionReference (firebase-firestore): a collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;

public class CollectionReference {
    private final FirebaseFirestore store;
    private final String path;

    CollectionReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(store, path, documentPath);
    }

    public Task<DocumentReference> add(Object data) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        // Only Map data is accepted here, and other objects throw ClassCastException; Firestore
        // also maps plain objects to fields.
        @SuppressWarnings("unchecked") Map<String, Object> fields = (Map<String, Object>) data;
        store.write(path, id, fields);
        return Tasks.forResult(document(id));
    }
}
