// Replacement of the app's server database (and of the central company registry's): tables of
// JSON records loaded from seed.json, held in memory, plus the open sessions and uploaded files.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    public static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** token -> session record {token, pegawai_id, kadaluarsa} */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** path under the server root ("uploads/...") -> file */
    private final Map<String, Upload> files = new HashMap<>();

    public static Store load(Path seed) throws IOException {
        Store store = new Store();
        JsonObject root = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            List<JsonObject> rows = store.table(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
        }
        return store;
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> filter) {
        return table(table).stream().filter(filter).collect(Collectors.toList());
    }

    public List<JsonObject> where(String table, String field, Object value) {
        return where(table, row -> eq(row, field, value));
    }

    public JsonObject first(String table, String field, Object value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public JsonObject find(String table, Object id) {
        return id == null ? null : first(table, "id", id);
    }

    /** Adds the row with the next free numeric id (kept if the row has one) and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            long max = 0;
            for (JsonObject r : table(table)) max = Math.max(max, asLong(r, "id"));
            row.addProperty("id", max + 1);
        }
        table(table).add(row);
        return row;
    }

    /** Field equality on the text of the value, so 5 and "5" match. */
    public static boolean eq(JsonObject row, String field, Object value) {
        JsonElement v = row.get(field);
        return v != null && v.isJsonPrimitive() && value != null && v.getAsString().equals(String.valueOf(value));
    }

    public static String asString(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    public static long asLong(JsonObject row, String field) {
        try {
            return (long) Double.parseDouble(asString(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double asDouble(JsonObject row, String field) {
        try {
            return Double.parseDouble(asString(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static JsonArray array(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    public static String now() {
        return LocalDateTime.now().format(DATETIME);
    }

    public static LocalDate today() {
        return LocalDate.now();
    }

    // ---- sessions: one open session per employee ----

    public synchronized JsonObject openSession(JsonObject pegawai) {
        JsonObject s = new JsonObject();
        s.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        s.addProperty("pegawai_id", asLong(pegawai, "id"));
        s.addProperty("kadaluarsa", LocalDateTime.now().plusDays(30).format(DATETIME));
        sessions.put(asString(s, "token"), s);
        return s;
    }

    public synchronized JsonObject sessionOf(JsonObject pegawai) {
        for (JsonObject s : sessions.values()) if (eq(s, "pegawai_id", asLong(pegawai, "id"))) return s;
        return null;
    }

    /** The session of a token, or null when the token is unknown or expired. */
    public synchronized JsonObject session(String token) {
        JsonObject s = token == null ? null : sessions.get(token);
        if (s == null || asString(s, "kadaluarsa").compareTo(now()) < 0) return null;
        return s;
    }

    public synchronized void closeSession(String token) {
        sessions.remove(token);
    }

    // ---- uploaded files ----

    public synchronized void putFile(String path, Upload file) {
        files.put(path, file);
    }

    public synchronized Upload file(String path) {
        return files.get(path);
    }
}
