// Stand-in for the loyalty offers backend (Homeria's SessionM bridge, form-encoded POST sm*.do) and the
// loyalty enrolment and legal calls: the reward store from stubs/data/offers.json, each user's offers
// (activated with crowns, deactivated for a refund, redeemed, locked into a ticket), stock, lotteries and
// multiple-choice offers. Same envelope and session rules as Homeria; the crowns are Homeria.User.points.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Call.Reply;
import stubs.server.Homeria.User;

public final class Offers {
    private final Homeria homeria;
    private final Map<String, JsonObject> storeOffers = new LinkedHashMap<>();
    private final Map<String, Integer> stock = new HashMap<>();
    /** The user offers of each user, by user_offer_id. */
    private final Map<Integer, Map<String, UserOffer>> userOffers = new HashMap<>();
    /** Open tickets (smlockoffer) of each user: the offers locked in a transaction not yet closed. */
    private final Map<Integer, List<Map<String, Object>>> transactions = new HashMap<>();
    private final List<Map<String, String>> raffleEntries = new ArrayList<>();
    private final List<String> merchantRedemptions = new ArrayList<>();
    private int nextId = 1;

    private static final class UserOffer {
        String id, offerId, rootOfferId, rewardStoreParentId, userOfferParentId, name, description, terms, image;
        JsonObject customData;
        int pricePaid;
    }

    Offers(Homeria homeria) {
        this.homeria = homeria;
        for (JsonElement e : Seed.object("offers.json").getAsJsonArray("store_offers")) {
            JsonObject o = e.getAsJsonObject();
            storeOffers.put(o.get("id").getAsString(), o);
            stock.put(o.get("id").getAsString(), o.has("stock") ? o.get("stock").getAsInt() : Integer.MAX_VALUE);
        }
    }

    void register(StubServer s) {
        s.on("POST", "smuseroffers.do", Homeria.api(homeria.authed(this::list)));
        s.on("POST", "smpurchaseoffer.do", Homeria.api(homeria.authed(this::purchase)));
        s.on("POST", "smunlockoffer.do", Homeria.api(homeria.authed(this::unlock)));
        s.on("POST", "smlockoffer.do", Homeria.api(homeria.authed(this::lock)));
        s.on("POST", "smtransactions.do", Homeria.api(homeria.authed(this::processingTransactions)));
        s.on("POST", "smcheckstock.do", Homeria.api(homeria.authed(this::checkStock)));
        s.on("POST", "merchanredeem.do", Homeria.api(homeria.authed(this::merchantRedeem)));
        s.on("POST", "smraffle.do", Homeria.api(homeria.authed(this::raffle)));
        s.on("POST", "smofferdetails.do", Homeria.api(homeria.authed(this::children)));
        s.on("POST", "smredeemoffer.do", Homeria.api(homeria.authed(this::redeemChild)));
        s.on("POST", "userloyalty.do", Homeria.api(homeria.authed(this::loyaltyStatus)));
        s.on("POST", "userloyaltylegal.do", Homeria.api(homeria.authed(this::acceptLoyaltyLegal)));
        s.on("POST", "userloginmbk.do", Homeria.api(homeria.authed(this::acceptTerms)));
    }

    // ---- offers ----

    /** smuseroffers.do: the reward store (OffersOverviewResponse) and the user's own offers. */
    private Reply list(Call c, User u) {
        if (!u.loyalty) return Homeria.fail(404, "error-sm-user", "El usuario no pertenece al club");
        List<Object> store = new ArrayList<>();
        for (JsonObject o : storeOffers.values()) store.add(storeOfferJson(o));
        List<Object> own = new ArrayList<>();
        for (UserOffer uo : offersOf(u).values()) own.add(userOfferJson(uo));
        return Homeria.ok("reward_store_offers", store, "user_offers", own);
    }

    /** smpurchaseoffer.do: spends the offer's price in crowns and gives the user the offer. */
    private Reply purchase(Call c, User u) {
        JsonObject offer = storeOffers.get(c.param("rewardStoreOfferId"));
        if (offer == null) return Homeria.fail(404, "offer-not-found", "La oferta no existe");
        String rootId = offer.get("root_offer_id").getAsString();
        for (UserOffer uo : offersOf(u).values()) {
            if (rootId.equals(uo.rootOfferId)) return Homeria.fail(409, "offer-already-active", "La oferta ya está activada");
        }
        int price = offer.get("price").getAsInt();
        if (u.points < price) return Homeria.fail(402, "not-enough-points", "No tienes coronas suficientes");
        u.points -= price;
        JsonObject details = offer.getAsJsonObject("offer_details");
        UserOffer uo = newUserOffer(u, rootId, rootId, details.get("title").getAsString(),
                details.get("description").getAsString(), details.get("terms").getAsString(),
                details.getAsJsonObject("media").get("uri").getAsString(), details.getAsJsonObject("custom_data"));
        uo.rewardStoreParentId = offer.get("id").getAsString();
        uo.pricePaid = price;
        return Homeria.ok("payload", Call.map("user_offer", userOfferJson(uo), "points_spent", price, "points_remaining", u.points));
    }

    /** smunlockoffer.do: deactivates a user offer; its crowns come back and any ticket holding it closes. */
    private Reply unlock(Call c, User u) {
        UserOffer uo = offersOf(u).get(c.param("userOfferId"));
        if (uo == null) return Homeria.fail(404, "user-offer-not-found", "La oferta no está activada");
        offersOf(u).remove(uo.id);
        u.points += uo.pricePaid;
        transactionsOf(u).removeIf(t -> uo.rootOfferId.equals(t.get("root_offer_id")));
        return Homeria.ok();
    }

    /**
     * smlockoffer.do: applies a user offer to a ticket (smTicket JSON: offer_lookup_code, transaction with
     * items). The discount is the unit price of the ticket's first line with the offer's product; an offer
     * without a product takes the whole subtotal off.
     */
    private Reply lock(Call c, User u) {
        JsonObject ticket = JsonParser.parseString(c.param("smTicket") == null ? "{}" : c.param("smTicket")).getAsJsonObject();
        String code = ticket.has("offer_lookup_code") ? ticket.get("offer_lookup_code").getAsString() : null;
        UserOffer uo = code == null ? null : offersOf(u).get(code);
        if (uo == null) return Homeria.fail(404, "user-offer-not-found", "La oferta no está activada");
        JsonObject transaction = ticket.has("transaction") ? ticket.getAsJsonObject("transaction") : new JsonObject();
        double subtotal = transaction.has("subtotal") ? Double.parseDouble(transaction.get("subtotal").getAsString()) : 0;
        String product = uo.customData.has("add") ? uo.customData.getAsJsonObject("add").get("id").getAsString() : null;
        Double amount = product == null ? Double.valueOf(subtotal) : null;
        List<String> lines = new ArrayList<>();
        if (transaction.has("items")) for (JsonElement e : transaction.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (amount == null && product.equals(str(item, "item_id"))) {
                amount = item.has("unit_price") ? item.get("unit_price").getAsDouble() : 0;
                lines.add(str(item, "line_id"));
            }
        }
        if (amount == null) return Homeria.fail(400, "offer-not-applicable", "La oferta no se aplica a ningún producto del pedido");
        String applied = java.time.Instant.now().toString();
        transactionsOf(u).add(Call.map("root_offer_id", uo.rootOfferId, "transaction_id", str(transaction, "transaction_id"), "amount", amount));
        return Homeria.ok("payload", Call.map("reference_id", uo.id, "reference_id_type", "user_offer", "status", "locked",
                "display_name", uo.name, "image_url", uo.image, "discounted_line_ids", lines, "discount_source", "offer",
                "amount", amount, "stack_order", 1, "applied_time", applied));
    }

    /** smtransactions.do: the user's open tickets (FinalSmTicket) with the offers they hold. */
    private Reply processingTransactions(Call c, User u) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : transactionsOf(u)) {
            out.add(Call.map("user_id", "sm-" + u.oid, "request_id", String.valueOf(t.get("transaction_id")),
                    "request_payload", Call.map("offer_discounts", List.of(Call.map("root_offer_id", t.get("root_offer_id"), "amount", t.get("amount"))))));
        }
        return Homeria.ok("transactions", out);
    }

    /** smcheckstock.do: offerId is the root offer id of a store offer; ok while units are left. */
    private Reply checkStock(Call c, User u) {
        JsonObject offer = byRootId(c.param("offerId"));
        if (offer == null) return Homeria.fail(404, "offer-not-found", "La oferta no existe");
        if (stock.get(offer.get("id").getAsString()) <= 0) return Homeria.fail(409, "no-stock", "No quedan unidades de esta oferta");
        return Homeria.ok();
    }

    /** merchanredeem.do: redeems a merchandise offer for crowns, taking one unit of stock. */
    private Reply merchantRedeem(Call c, User u) {
        String id = c.param("rewardStoreOfferId");
        JsonObject offer = storeOffers.get(id);
        if (offer == null) return Homeria.fail(404, "offer-not-found", "La oferta no existe");
        if (stock.get(id) <= 0) return Homeria.fail(409, "no-stock", "No quedan unidades de esta oferta");
        int price = offer.get("price").getAsInt();
        if (u.points < price) return Homeria.fail(402, "not-enough-points", "No tienes coronas suficientes");
        u.points -= price;
        stock.put(id, stock.get(id) - 1);
        merchantRedemptions.add(u.oid + ":" + id);
        return Homeria.ok();
    }

    /** smraffle.do: one entry per user and lottery offer, paid in crowns; every contact field is needed. */
    private Reply raffle(Call c, User u) {
        JsonObject offer = storeOffers.get(c.param("offerId"));
        if (offer == null) return Homeria.fail(404, "offer-not-found", "La oferta no existe");
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("userOid", String.valueOf(u.oid));
        for (String f : new String[]{"offerId", "email", "name", "surname", "address", "number", "postalCode", "city", "province", "phone"}) {
            if (c.param(f) == null) return Homeria.fail(400, "validate-required", "Falta el campo " + f);
            entry.put(f, c.param(f));
        }
        for (Map<String, String> e : raffleEntries) {
            if (e.get("userOid").equals(entry.get("userOid")) && e.get("offerId").equals(entry.get("offerId"))) {
                return Homeria.fail(409, "raffle-already-joined", "Ya participas en este sorteo");
            }
        }
        int price = offer.get("price").getAsInt();
        if (u.points < price) return Homeria.fail(402, "not-enough-points", "No tienes coronas suficientes");
        u.points -= price;
        raffleEntries.add(entry);
        return Homeria.ok();
    }

    /** smofferdetails.do: the choices of a multiple-choice offer the user holds (userOfferId). */
    private Reply children(Call c, User u) {
        UserOffer uo = offersOf(u).get(c.param("userOfferId"));
        JsonObject offer = uo == null ? null : storeOffers.get(uo.rewardStoreParentId);
        if (offer == null || !offer.has("children")) return Homeria.fail(404, "user-offer-not-found", "La oferta no tiene opciones");
        return Homeria.ok("child_offers", offer.getAsJsonArray("children"));
    }

    /** smredeemoffer.do: swaps a multiple-choice user offer for the chosen child offer. */
    private Reply redeemChild(Call c, User u) {
        UserOffer parent = offersOf(u).get(c.param("userOfferId"));
        JsonObject offer = parent == null ? null : storeOffers.get(parent.rewardStoreParentId);
        if (offer == null || !offer.has("children")) return Homeria.fail(404, "user-offer-not-found", "La oferta no tiene opciones");
        JsonObject child = null;
        for (JsonElement e : offer.getAsJsonArray("children")) {
            if (e.getAsJsonObject().get("offer_id").getAsString().equals(c.param("selectedOfferId"))) child = e.getAsJsonObject();
        }
        if (child == null) return Homeria.fail(400, "invalid-selection", "La opción elegida no pertenece a la oferta");
        offersOf(u).remove(parent.id);
        JsonObject customData = offer.getAsJsonObject("offer_details").getAsJsonObject("custom_data").deepCopy();
        customData.addProperty("type", "fixed");
        customData.remove("options");
        customData.add("add", child.get("add").deepCopy());   // the delivery menu's product (sessionmCodeHD) of the choice
        UserOffer uo = newUserOffer(u, child.get("offer_id").getAsString(), child.get("root_offer_id").getAsString(),
                child.get("name").getAsString(), child.get("description").getAsString(), parent.terms,
                child.getAsJsonArray("media").get(0).getAsJsonObject().get("uri").getAsString(), customData);
        uo.userOfferParentId = parent.id;
        uo.rewardStoreParentId = parent.rewardStoreParentId;
        uo.pricePaid = parent.pricePaid;
        return Homeria.ok();
    }

    // ---- loyalty enrolment and legals ----

    /** userloyalty.do: joins (userLoyalty=true) or leaves the loyalty club. */
    private Reply loyaltyStatus(Call c, User u) {
        String value = c.param("userLoyalty");
        if (value == null) return Homeria.fail(400, "validate-required", "userLoyalty obligatorio");
        u.loyalty = Boolean.parseBoolean(value);
        if (!u.loyalty) {
            offersOf(u).clear();
            transactionsOf(u).clear();
        }
        return Homeria.ok();
    }

    /** userloyaltylegal.do: the user accepts the loyalty club's current terms. */
    private Reply acceptLoyaltyLegal(Call c, User u) {
        if (!u.loyalty) return Homeria.fail(404, "error-sm-user", "El usuario no pertenece al club");
        u.loyaltyLegalPending = false;
        return Homeria.ok();
    }

    /** userloginmbk.do: the user answers the updated terms of the account; userLoyalty is the opt-in they chose. */
    private Reply acceptTerms(Call c, User u) {
        String value = c.param("userLoyalty");
        if (value == null) return Homeria.fail(400, "validate-required", "userLoyalty obligatorio");
        u.termsUpdatePending = false;
        return Homeria.ok();
    }

    // ---- state helpers ----

    private UserOffer newUserOffer(User u, String offerId, String rootId, String name, String description, String terms,
                                   String image, JsonObject customData) {
        UserOffer uo = new UserOffer();
        uo.id = "uo-" + u.oid + "-" + (nextId++);
        uo.offerId = offerId;
        uo.rootOfferId = rootId;
        uo.name = name;
        uo.description = description;
        uo.terms = terms;
        uo.image = image;
        uo.customData = customData;
        offersOf(u).put(uo.id, uo);
        return uo;
    }

    private Map<String, UserOffer> offersOf(User u) {
        return userOffers.computeIfAbsent(u.oid, k -> new LinkedHashMap<>());
    }

    private List<Map<String, Object>> transactionsOf(User u) {
        return transactions.computeIfAbsent(u.oid, k -> new ArrayList<>());
    }

    private JsonObject byRootId(String rootId) {
        for (JsonObject o : storeOffers.values()) if (o.get("root_offer_id").getAsString().equals(rootId)) return o;
        return null;
    }

    /** A store offer as RewardStoreOfferResponse; custom data travels as {"offer": "<json>"} text. */
    private static Object storeOfferJson(JsonObject o) {
        JsonObject out = o.deepCopy();
        out.remove("stock");
        out.remove("children");
        JsonObject details = out.getAsJsonObject("offer_details");
        details.addProperty("custom_data", wrap(details.getAsJsonObject("custom_data")));
        return out;
    }

    /** A user offer as UserOfferResponse. */
    private static Object userOfferJson(UserOffer uo) {
        return Call.map("user_offer_id", uo.id, "offer_id", uo.offerId, "root_offer_id", uo.rootOfferId,
                "reward_store_parent_id", uo.rewardStoreParentId, "user_offer_parent_id", uo.userOfferParentId,
                "name", uo.name, "description", uo.description, "terms", uo.terms,
                "expiration_date", "2027-12-31T23:59:59Z", "custom_data", wrap(uo.customData),
                "media", List.of(Call.map("id", "m-" + uo.offerId, "uri", uo.image, "content_type", "image/png")));
    }

    private static String wrap(JsonObject customData) {
        JsonObject w = new JsonObject();
        w.addProperty("offer", customData.toString());
        return w.toString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    // ---- what a test checks ----

    public synchronized int crowns(String email) {
        return homeria.byEmail(email).points;
    }

    /** The root offer ids of the user's active offers. */
    public synchronized List<String> activeOffers(String email) {
        List<String> out = new ArrayList<>();
        for (UserOffer uo : offersOf(homeria.byEmail(email)).values()) out.add(uo.rootOfferId);
        return out;
    }

    /** "userOid:offerId" of each lottery entry. */
    public synchronized List<String> raffleEntries() {
        List<String> out = new ArrayList<>();
        for (Map<String, String> e : raffleEntries) out.add(e.get("userOid") + ":" + e.get("offerId"));
        return out;
    }

    /** "userOid:rewardStoreOfferId" of each merchandise redemption. */
    public synchronized List<String> merchantRedemptions() {
        return new ArrayList<>(merchantRedemptions);
    }

    public synchronized boolean inLoyalty(String email) {
        return homeria.byEmail(email).loyalty;
    }

    public synchronized boolean loyaltyLegalPending(String email) {
        return homeria.byEmail(email).loyaltyLegalPending;
    }

    public synchronized boolean termsUpdatePending(String email) {
        return homeria.byEmail(email).termsUpdatePending;
    }
}
