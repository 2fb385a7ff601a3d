// Replacement of the app's server: voucher approval by the branch manager
// (api/v1/pegawai/layanan/data-master/voucher-approval, voucher-approval-submit).
// is_approve: 0 = belum disetujui, 1 = disetujui, 2 = ditolak.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.Store.asLong;
import static server.Store.asString;

public class VoucherApi {
    private static final String BASE = "api/v1/pegawai/layanan/data-master/";

    static void register(ReplacementServer s) {
        s.route(BASE + "voucher-approval", VoucherApi::list);
        s.route(BASE + "voucher-approval-submit", VoucherApi::submit);
    }

    /** Vouchers of the sent status_approve (0–2); any other or none: all. */
    static Object list(Call c) throws Failure {
        c.session();
        String status = c.field("status_approve", "");
        JsonArray rows = new JsonArray();
        for (JsonObject v : c.store.table("voucher")) {
            if (!asString(v, "deleted_at").isEmpty()) continue;
            if (status.matches("[012]") && asLong(v, "is_approve") != Long.parseLong(status)) continue;
            rows.add(view(c, v));
        }
        return Reply.list(rows);
    }

    /** status 1 approves, 0 rejects a voucher still waiting; the approving employee is kept. */
    static Object submit(Call c) throws Failure {
        JsonObject pegawai = c.pegawai();
        JsonObject v = c.store.find("voucher", c.require("voucher_id"));
        if (v == null) throw new Failure(404, "Voucher tidak ditemukan");
        if (asLong(v, "is_approve") != 0) throw new Failure(422, "Voucher sudah divalidasi");
        String status = c.require("status");
        if (!status.matches("[01]")) throw new Failure(422, "status tidak valid");
        v.addProperty("is_approve", status.equals("1") ? 1 : 2);
        v.addProperty("admin_approval_id", asLong(pegawai, "id"));
        v.addProperty("updated_at", Store.now());
        return Reply.ok(view(c, v), status.equals("1") ? "Voucher disetujui" : "Voucher ditolak");
    }

    static JsonObject view(Call c, JsonObject v) {
        JsonObject row = v.deepCopy();
        for (String who : new String[]{"admin_creator", "admin_approval"}) {
            JsonObject p = c.store.find("pegawai", asString(v, who + "_id"));
            if (p != null) row.add(who, Views.pegawai(c, p));
        }
        return row;
    }
}
