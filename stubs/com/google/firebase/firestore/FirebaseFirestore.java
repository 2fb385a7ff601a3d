// Replaces com.google.firebase.firestore.FirebaseFirestore (firebase-firestore): an in-memory document store, seeded from stubs/firestore-seed.json (or -Dfirestore.seed=<file>).
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** collection path -> document id -> fields; what was added here, kept beside the seed. */
    private final Map<String, Map<String, Map<String, Object>>> written = new LinkedHashMap<>();
    private Map<String, Map<String, Map<String, Object>>> seed = new LinkedHashMap<>();
    private String seedPath;
    private long seedModified = -1;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** The documents of a collection: the seed's, then those added by the app. */
    public synchronized Map<String, Map<String, Object>> getDocuments(String collectionPath) {
        Map<String, Map<String, Object>> all = new LinkedHashMap<>();
        Map<String, Map<String, Object>> seeded = seed().get(collectionPath);
        if (seeded != null) all.putAll(seeded);
        Map<String, Map<String, Object>> added = written.get(collectionPath);
        if (added != null) all.putAll(added);
        return all;
    }

    synchronized Map<String, Object> read(String collectionPath, String id) {
        return getDocuments(collectionPath).get(id);
    }

    /**
     * Writes stay in this process's memory and are lost when it ends; the seed file is never
     * changed.
     */
    synchronized void write(String collectionPath, String id, Map<String, Object> data) {
        written.computeIfAbsent(collectionPath, k -> new LinkedHashMap<>()).put(id, new LinkedHashMap<>(data));
    }

    /** Reads the seed file again when it is another file or was changed since the last read. */
    private Map<String, Map<String, Map<String, Object>>> seed() {
        String path = System.getProperty("firestore.seed", "stubs/firestore-seed.json");
        File file = new File(path);
        if (!path.equals(seedPath) || file.lastModified() != seedModified) {
            seedPath = path;
            seedModified = file.lastModified();
            seed = new LinkedHashMap<>();
            if (file.isFile()) {
                try {
                    Map<String, Map<String, Map<String, Object>>> loaded = new Gson().fromJson(
                            new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                            new TypeToken<Map<String, Map<String, Map<String, Object>>>>() { }.getType());
                    if (loaded != null) seed = loaded;
                } catch (IOException e) {
                    throw new IllegalStateException("firestore seed " + path, e);
                }
            }
        }
        return seed;
    }
}
