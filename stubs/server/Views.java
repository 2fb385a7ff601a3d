// Replacement of the app's server: the stored records as the app's data classes read them
// (Pegawai with its Cabang, Kota and Role list; Session; Profile).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.asLong;
import static server.Store.asString;

public class Views {

    /** A copy with the seed's {server}/{host}/{port} placeholders filled in. */
    public static JsonObject filled(Call c, JsonObject row) {
        JsonObject v = row.deepCopy();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            JsonElement value = e.getValue();
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                v.addProperty(e.getKey(), c.server.fill(value.getAsString()));
            }
        }
        return v;
    }

    public static JsonObject cabang(Call c, JsonObject row) {
        JsonObject v = filled(c, row);
        JsonObject kota = c.store.find("kota", asString(row, "kota_id"));
        if (kota != null) v.add("kota", kota.deepCopy());
        JsonObject gambar = c.store.find("gambar", asString(row, "gambar_id"));
        if (gambar != null) v.add("gambar", gambar.deepCopy());
        return v;
    }

    public static List<JsonObject> roles(Store store, JsonObject pegawai) {
        List<JsonObject> roles = new ArrayList<>();
        for (JsonElement id : Store.array(pegawai, "role_ids")) {
            JsonObject role = store.find("roles", id.getAsString());
            if (role != null) roles.add(role);
        }
        return roles;
    }

    public static boolean hasRole(Store store, JsonObject pegawai, String name) {
        return roles(store, pegawai).stream().anyMatch(r -> asString(r, "name").equals(name));
    }

    /** Display names joined as the app joins them ("Kolektor, Kasir"). */
    public static String roleNames(Store store, JsonObject pegawai) {
        List<String> names = new ArrayList<>();
        for (JsonObject r : roles(store, pegawai)) names.add(asString(r, "display_name"));
        return String.join(", ", names);
    }

    public static JsonObject pegawai(Call c, JsonObject row) {
        JsonObject v = row.deepCopy();
        v.remove("password");
        v.remove("role_ids");
        JsonObject cabang = c.store.find("cabang", asString(row, "cabang_id"));
        if (cabang != null) v.add("cabang", cabang(c, cabang));
        JsonArray roles = new JsonArray();
        JsonArray names = new JsonArray();
        for (JsonObject role : roles(c.store, row)) {
            JsonObject r = role.deepCopy();
            JsonObject pivot = new JsonObject();
            pivot.addProperty("role_id", asLong(role, "id"));
            pivot.addProperty("user_id", asLong(row, "id"));
            r.add("pivot", pivot);
            roles.add(r);
            names.add(asString(role, "display_name"));
        }
        v.add("roles", roles);
        v.add("roles_name", names);
        if (!v.has("forbiddenapps")) v.add("forbiddenapps", new JsonArray());
        return v;
    }

    public static JsonObject session(Call c, JsonObject session, JsonObject pegawai) {
        JsonObject v = new JsonObject();
        v.addProperty("token", asString(session, "token"));
        v.addProperty("kadaluarsa", asString(session, "kadaluarsa"));
        v.addProperty("roles", roleNames(c.store, pegawai));
        v.add("pegawai", pegawai(c, pegawai));
        return v;
    }

    public static JsonObject profile(Call c, JsonObject pegawai) {
        JsonObject v = new JsonObject();
        v.addProperty("id", asLong(pegawai, "id"));
        for (String f : new String[]{"username", "nomor_pegawai", "nama_lengkap", "alamat", "nomor_telepon", "email", "foto"}) {
            v.addProperty(f, asString(pegawai, f));
        }
        v.addProperty("suspend", asLong(pegawai, "suspend"));
        JsonObject cabang = c.store.find("cabang", asString(pegawai, "cabang_id"));
        v.addProperty("cabang", cabang == null ? "" : asString(cabang, "nama"));
        v.addProperty("roles", roleNames(c.store, pegawai));
        return v;
    }
}
