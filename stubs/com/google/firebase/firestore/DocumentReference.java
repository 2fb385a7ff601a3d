// Replaces com.google.firebase.firestore.DocumentReference (firebase-firestore): one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    private final FirebaseFirestore store;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore store, String collectionPath, String id) {
        this.store = store;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    /** Answers on the main thread, like the real client; a missing document gives a snapshot without data. */
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(store.read(collectionPath, id)));
    }
}
