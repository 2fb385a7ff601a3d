// Replaces com.google.firebase.firestore.DocumentSnapshot (firebase-firestore): the fields of a document as read.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data == null ? null : new LinkedHashMap<>(data);
    }

    /** null when the document does not exist. */
    public Map<String, Object> getData() {
        return data;
    }
}
