// Stand-in for the backends of the services forms and the order rating: the Salesforce forms
// endpoint (POST /clic2salesforce, form fields Account___* / Case___*), the Homeria contact
// endpoints (issuesorder.do, newissue.do),
// the Salesforce survey (POST /services/oauth2/token, then POST
// /services/data/v50.0/sobjects/c2svy__SurveyResponse__c/ with the bearer token) and the promo code
// tracking of a rated order (usertrackcode.do). Forms, issues and ratings are kept in memory; a test
// reads them through cases(), issues() and surveys(); addOrder records an order in the profile's
// order history (listhistoric.do). Seed: stubs/data/forms.json (issue categories).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.Call.Reply;

public final class Forms {
    private static final String[] CASE_FIELDS = {"Account___Id", "Account___RecordTypeId", "Account___FirstName",
            "Account___LastName", "Account___PersonEmail", "Account___Phone", "Account___LegalConditionsAccepted__c",
            "Account___BillingCountry", "Case___Type", "Case___Origin", "Case___DiaIncidencia__c", "Case___Description",
            "Case___ContactId", "Case___AccountId"};

    private final JsonObject seed = Seed.object("forms.json");
    private final Homeria homeria;
    private final List<Map<String, String>> cases = new ArrayList<>();
    private final List<Map<String, Object>> issues = new ArrayList<>();
    private final Map<String, JsonObject> surveys = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final List<Map<String, Object>> trackedCodes = new ArrayList<>();
    private final Profile profile;

    Forms(Homeria homeria, Profile profile) {
        this.homeria = homeria;
        this.profile = profile;
    }

    void register(StubServer s) {
        s.on("POST", "clic2salesforce", this::salesforceCase);
        s.on("POST", "issuesorder.do", Homeria.api(this::issueCategories));
        s.on("POST", "newissue.do", Homeria.api(homeria.authed(this::newIssue)));
        s.on("POST", "services/oauth2/token", this::token);
        s.on("POST", "services/data/v50.0/sobjects/c2svy__SurveyResponse__c", this::surveyResponse);
        s.on("POST", "usertrackcode.do", Homeria.api(homeria.authed(this::trackCode)));
    }

    /** Records a home-delivery order of the user with that email (UserOrderResponse fields). */
    public void addOrder(String email, Map<String, Object> order) {
        profile.addOrder(email, order);
    }

    /** The forms received, one map of their fields each, oldest first. */
    public synchronized List<Map<String, String>> cases() {
        return new ArrayList<>(cases);
    }

    /** The contact issues filed through newissue.do. */
    public synchronized List<Map<String, Object>> issues() {
        return new ArrayList<>(issues);
    }

    /** The survey responses by the rated order's unique id. */
    public synchronized Map<String, JsonObject> surveys() {
        return new LinkedHashMap<>(surveys);
    }

    // ---- Salesforce forms ----

    /** A form becomes a case; name, surname, email and the case type are required. */
    private synchronized Reply salesforceCase(Call c) {
        for (String required : new String[]{"Account___FirstName", "Account___LastName", "Account___PersonEmail", "Case___Type"}) {
            if (c.param(required) == null) return salesforceError(400, "REQUIRED_FIELD_MISSING", required);
        }
        if (!c.param("Account___PersonEmail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return salesforceError(400, "INVALID_EMAIL_ADDRESS", "Account___PersonEmail");
        }
        Map<String, String> form = new LinkedHashMap<>();
        for (String f : CASE_FIELDS) if (c.param(f) != null) form.put(f, c.param(f));
        String id = String.format("500%015d", cases.size() + 1);
        form.put("CaseId", id);
        cases.add(form);
        return Reply.ok(Call.map("id", id, "success", true, "errors", List.of()));
    }

    private static Reply salesforceError(int status, String code, String field) {
        return Reply.json(status, List.of(Call.map("errorCode", code, "message", field + ": " + code, "fields", List.of(field))));
    }

    // ---- Homeria contact ----

    private Reply issueCategories(Call c) {
        List<Object> out = new ArrayList<>();
        String iso = c.param("isocode");
        for (JsonElement e : seed.has("issueCategories") ? seed.getAsJsonArray("issueCategories") : new JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (iso == null || !o.has("isocode") || o.get("isocode").getAsString().equalsIgnoreCase(iso)) {
                out.add(Call.map("categoryOid", o.get("categoryOid").getAsInt(), "category", o.get("category").getAsString()));
            }
        }
        return Homeria.ok("issues", out);
    }

    /** An issue about an order of the session's user: the category and the comments are required. */
    private synchronized Reply newIssue(Call c, Homeria.User u) {
        if (c.intParam("mainCategoryOid") == null) return Homeria.fail(400, "validate-required", "La categoría es obligatoria");
        if (c.param("comments") == null) return Homeria.fail(400, "validate-required", "El comentario es obligatorio");
        Map<String, Object> issue = Call.map("issueOid", 5001 + issues.size(), "userOid", u.oid,
                "mainCategoryOid", c.intParam("mainCategoryOid"), "subcategoryOid", c.intParam("subcategoryOid"),
                "orderCreationTime", c.param("orderCreationTime"), "comments", c.param("comments"),
                "userName", c.param("userName"), "userEmail", c.param("userEmail"));
        issues.add(issue);
        return Homeria.ok("issueOid", issue.get("issueOid"));
    }

    private synchronized Reply trackCode(Call c, Homeria.User u) {
        if (c.param("orderOid") == null) return Homeria.fail(400, "validate-required", "orderOid obligatorio");
        trackedCodes.add(Call.map("orderOid", c.param("orderOid"), "userOid", u.oid));
        return Homeria.ok();
    }

    // ---- Salesforce survey ----

    /** OAuth password grant: answers a bearer token for the instance (this server). */
    private synchronized Reply token(Call c) {
        if (!"password".equals(c.param("grant_type"))) {
            return Reply.json(400, Call.map("error", "unsupported_grant_type", "error_description", "grant type not supported"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, System.currentTimeMillis());
        return Reply.ok(Call.map("access_token", token, "instance_url", c.baseUrl(), "token_type", "Bearer",
                "id", c.baseUrl() + "id/" + token.substring(0, 8), "issued_at", String.valueOf(tokens.get(token)),
                "signature", token.substring(8, 16)));
    }

    /** One response per order (c2svy__UniqueId__c); the score must be 1 to 5. */
    private synchronized Reply surveyResponse(Call c) {
        String auth = c.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.containsKey(auth.substring(7))) {
            return Reply.json(401, List.of(Call.map("errorCode", "INVALID_SESSION_ID", "message", "Session expired or invalid")));
        }
        JsonObject body = c.jsonBody();
        String uniqueId = body.has("c2svy__UniqueId__c") ? body.get("c2svy__UniqueId__c").getAsString() : null;
        if (uniqueId == null || !body.has("c2svy__Survey__c")) return salesforceError(400, "REQUIRED_FIELD_MISSING", "c2svy__UniqueId__c");
        int score = body.has("c2svy__A01_Number__c") ? body.get("c2svy__A01_Number__c").getAsInt() : 0;
        if (score < 1 || score > 5) return salesforceError(400, "FIELD_CUSTOM_VALIDATION_EXCEPTION", "c2svy__A01_Number__c");
        if (surveys.containsKey(uniqueId)) return salesforceError(400, "DUPLICATE_VALUE", "c2svy__UniqueId__c");
        String id = String.format("a0R%015d", surveys.size() + 1);
        body.addProperty("Id", id);
        surveys.put(uniqueId, body);
        return Reply.json(201, Call.map("id", id, "success", true, "errors", List.of()));
    }
}
