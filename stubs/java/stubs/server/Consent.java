// Stand-in for the Homeria consent calls and the brand's web pages (not app code): acceptance of an
// updated privacy policy (acceptprivacypolicy.do), the newsletter choice (usernewsletter.do), and
// the legal / club pages and documents the app opens in its web views, as HTML and PDF built from
// stubs/data/consent.json. Users whose privacy policy is pending are seeded there too; the login
// answer of Homeria reports the pending policy (checkPrivacyPolicy) until the user accepts it.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import stubs.server.Call.Reply;

public final class Consent {
    private final Homeria homeria;
    private final JsonObject seed = Seed.object("consent.json");
    private StubServer server;

    Consent(Homeria homeria) {
        this.homeria = homeria;
        if (seed.has("users")) for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            Homeria.User u = homeria.create(o.get("email").getAsString(), o.get("password").getAsString(), o.get("name").getAsString());
            u.news = o.has("news") ? o.get("news").getAsInt() : 0;
            u.newsAnswered = o.has("news");
            u.phone = o.has("phone") ? o.get("phone").getAsString() : null;
            u.loyalty = o.has("loyalty") && o.get("loyalty").getAsBoolean();
            u.privacyPolicyPending = o.has("privacyPolicyPending") && o.get("privacyPolicyPending").getAsBoolean();
        }
    }

    void register(StubServer s) {
        server = s;
        s.on("POST", "acceptprivacypolicy.do", Homeria.api(homeria.authed(this::acceptPrivacyPolicy)));
        s.on("POST", "usernewsletter.do", Homeria.api(homeria.authed(this::newsletter)));
        for (String kind : new String[]{"pages", "documents"}) {
            if (seed.has(kind)) for (String path : seed.getAsJsonObject(kind).keySet()) s.on("GET", path, this::page);
        }
    }

    /** Whether the user with this email receives the newsletter. */
    public boolean subscribedToNewsletter(String email) {
        synchronized (server) {
            return homeria.byEmail(email).news == 1;
        }
    }

    /** Whether the user with this email still has to accept the updated privacy policy. */
    public boolean privacyPolicyPending(String email) {
        synchronized (server) {
            return homeria.byEmail(email).privacyPolicyPending;
        }
    }

    // ---- endpoints ----

    /** optin: the newsletter choice given together with the acceptance. */
    private Reply acceptPrivacyPolicy(Call c, Homeria.User u) {
        String optin = c.param("optin");
        if (optin == null) return Homeria.fail(400, "validate-required", "optin obligatorio");
        u.privacyPolicyPending = false;
        u.news = Boolean.parseBoolean(optin) ? 1 : 0;
        u.newsAnswered = true;
        return Homeria.ok();
    }

    /** newsletter=true subscribes, false unsubscribes. */
    private Reply newsletter(Call c, Homeria.User u) {
        String newsletter = c.param("newsletter");
        if (newsletter == null) return Homeria.fail(400, "validate-required", "newsletter obligatorio");
        u.news = Boolean.parseBoolean(newsletter) ? 1 : 0;
        u.newsAnswered = true;
        return Homeria.ok();
    }

    /** A page of the "pages" seed as HTML, or a document of the "documents" seed (name.pdf) as PDF. */
    private Reply page(Call c) {
        String path = c.path;
        JsonObject pages = seed.getAsJsonObject("pages");
        JsonObject documents = seed.getAsJsonObject("documents");
        if (pages != null && pages.has(path)) {
            JsonObject p = pages.getAsJsonObject(path);
            return Reply.content("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + p.get("title").getAsString() + "</title></head><body><h1>" + p.get("title").getAsString()
                    + "</h1><p>" + p.get("text").getAsString() + "</p></body></html>");
        }
        if (documents != null && documents.has(path)) {
            JsonObject d = documents.getAsJsonObject(path);
            return Reply.content("application/pdf", pdf(d.get("title").getAsString() + ". " + d.get("text").getAsString()));
        }
        return Reply.json(404, Call.map("ok", false, "error", Call.map("code", 404, "message", "No page /" + path)));
    }

    /** A one-page PDF showing the text (ASCII letters only, so characters and bytes match). */
    private static String pdf(String text) {
        String ascii = text.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 12 Tf 40 800 Td (" + ascii + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.getBytes(StandardCharsets.US_ASCII).length + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString();
    }
}
