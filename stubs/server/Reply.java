// Replacement of the app's server: a successful answer with its own response_code and message.
// An endpoint may instead return plain data, which is answered with code 200.
package server;

import com.google.gson.JsonArray;

public class Reply {
    public final int code;
    public final Object data;
    public final String message;

    public Reply(int code, Object data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    public static Reply ok(Object data, String message) {
        return new Reply(200, data, message);
    }

    /** For the lists the app reads "404" as empty: an empty list answers 404 with data []. */
    public static Reply list(JsonArray rows) {
        return rows.size() == 0 ? new Reply(404, rows, "Data tidak ditemukan") : ok(rows, "Berhasil");
    }
}
