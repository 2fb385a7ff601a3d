// Replacement of the app's server: one request as the endpoints see it. Text fields come from the
// multipart/form-data body of a POST (what the app always sends) or from the query of a GET; a
// field sent twice keeps its last value. The token field names the signed-in employee.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Call {
    public final ReplacementServer server;
    public final Store store;
    public final String method;
    /** Path without the branch prefix and without leading or trailing "/", e.g. "api/v1/pegawai/profil". */
    public final String path;
    /** Branch of a "cabang/<id>/" base URL (a Cabang.ip), or null on the main base URL. */
    public final Integer cabangId;
    public final Map<String, String> fields = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();

    Call(ReplacementServer server, String method, String path, Integer cabangId) {
        this.server = server;
        this.store = server.store();
        this.method = method;
        this.path = path;
        this.cabangId = cabangId;
    }

    public String field(String name) {
        return fields.get(name);
    }

    public String field(String name, String otherwise) {
        String v = fields.get(name);
        return v == null ? otherwise : v;
    }

    public String require(String name) throws Failure {
        String v = fields.get(name);
        if (v == null || v.isEmpty()) throw new Failure(422, name + " wajib diisi");
        return v;
    }

    public int intField(String name, int otherwise) throws Failure {
        String v = fields.get(name);
        if (v == null || v.isEmpty()) return otherwise;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Failure(422, name + " harus berupa angka");
        }
    }

    /** A field holding JSON text (array_tagihan, roles, application_id_json, ...). */
    public JsonElement json(String name) throws Failure {
        try {
            return JsonParser.parseString(require(name));
        } catch (JsonParseException e) {
            throw new Failure(422, name + " bukan JSON yang valid");
        }
    }

    /** The session of the sent token; 401 when there is none. */
    public JsonObject session() throws Failure {
        JsonObject s = store.session(field("token"));
        if (s == null) throw new Failure(401, "Token tidak valid, silakan login kembali");
        return s;
    }

    /** The signed-in employee's record (the store's own object). */
    public JsonObject pegawai() throws Failure {
        JsonObject p = store.find("pegawai", Store.asLong(session(), "pegawai_id"));
        if (p == null) throw new Failure(401, "Pegawai tidak ditemukan");
        return p;
    }

    public int pegawaiId() throws Failure {
        return (int) Store.asLong(pegawai(), "id");
    }

    // ---- parsing ----

    void parseQuery(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    void parseBody(String contentType, byte[] body) {
        if (contentType == null) return;
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
            return;
        }
        Matcher m = BOUNDARY.matcher(contentType);
        if (!contentType.startsWith("multipart/") || !m.find()) return;
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) break;
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, end - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            part(headers, content);
            pos = next;
        }
    }

    private void part(String headers, byte[] content) {
        String disposition = "", type = null;
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) disposition = line;
            else if (lower.startsWith("content-type:")) type = line.substring(13).trim();
        }
        Matcher name = NAME.matcher(disposition);
        String key = name.find() ? name.group(1).replace("%22", "\"") : "";
        Matcher filename = FILENAME.matcher(disposition);
        if (filename.find()) files.put(key, new Upload(filename.group(1), type, content));
        else fields.put(key, new String(content, StandardCharsets.UTF_8));
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (data[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
