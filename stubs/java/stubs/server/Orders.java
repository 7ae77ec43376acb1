// Stand-in for the Homeria backend's home-delivery ordering (form POST *.do): addresses (see
// Addresses), promo codes, orders that move on through their statuses (received, cooking, on its
// way, delivered), online payments through a card/PayPal gateway stand-in and the courier's
// Firebase token (group orders: GroupOrders). The gateway stand-in answers UNPAID: only a test can install a
// Gateway that answers otherwise. Seed data: stubs/data/orders.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Call.Reply;

public final class Orders {
    static final int RECEIVED = 0, COOKING = 1, DELIVERING = 2, DELIVERED = 3, CANCELLED = 4;

    /** The card and PayPal payment gateway: whether the shopper paid what the order asks. */
    public interface Gateway {
        boolean isPaid(String merchantOrder, double amount);
    }

    /** What the gateway stand-in answers for every payment. */
    public static final Gateway UNPAID = (merchantOrder, amount) -> false;

    static final class Order {
        String id, merchantOrder, storeCode, comments, phone, promoCode, scheduledTime, scheduledRange, creation, returnOk, returnKo;
        int userOid, addressOid, paymentMethodOid, status = RECEIVED;
        double total, deliveryCharge, discount;
        boolean online, payPal, paid, placed, scheduled;
        JsonArray products = new JsonArray();

        /** What the shopper pays: totalDiscount (the total after the discount), totalPrice when it is not sent. */
        double toPay() {
            return discount > 0 ? discount : total;
        }
    }

    private final Homeria homeria;
    final Addresses addresses;
    private final JsonObject seed = Seed.object("orders.json");
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private volatile Gateway gateway = UNPAID;
    /** Where placed orders are listed for their user (set by the server). */
    OrderHistory history;
    private int nextOrder = 70001;

    Orders(Homeria homeria) {
        this.homeria = homeria;
        this.addresses = new Addresses(homeria);
    }

    void register(StubServer s) {
        addresses.register(s);
        new DeliveryMenus(addresses).register(s);
        s.on("POST", "checkCurrentOrder.do", Homeria.api(homeria.authed(this::currentOrderOf)));
        s.on("POST", "checkCode.do", Homeria.api(homeria.authed(this::checkCode)));
        s.on("POST", "finishorder.do", Homeria.api(homeria.authed(this::finish)));
        s.on("POST", "iframepayonline.do", Homeria.api(homeria.authed((c, u) -> onlinePayment(c, u, false))));
        s.on("POST", "coiframepayonline.do", Homeria.api(homeria.authed((c, u) -> onlinePayment(c, u, false))));
        s.on("POST", "paypalpayonline.do", Homeria.api(homeria.authed((c, u) -> onlinePayment(c, u, true))));
        s.on("GET", "gateway/paypal", c -> gatewayPage(c, true));
        s.on("GET", "gateway/card", c -> gatewayPage(c, false));
        s.on("POST", "checkpayorder.do", Homeria.api(homeria.authed(this::checkPaid)));
        s.on("POST", "checkpaypalorder.do", Homeria.api(homeria.authed(this::checkPaid)));
        s.on("POST", "couserpaylist.do", Homeria.api(homeria.authed((c, u) -> Homeria.ok("paydata", new Object[0]))));
        s.on("POST", "currentorder.do", Homeria.api(this::currentOrder));
        s.on("POST", "currentstatusorder.do", Homeria.api(c -> {
            Order o = orders.get(c.param("orderOid"));
            return o == null || !o.placed ? Homeria.fail(404, "order-not-found", "Pedido no encontrado") : Homeria.ok("status", o.status);
        }));
        s.on("POST", "orderlocation.do", Homeria.api(this::orderLocation));
    }

    // ---- read and moved on by tests (the restaurant's side) ----

    /** Installs the payment gateway (tests only install one that answers paid). */
    public void setGateway(Gateway gateway) {
        this.gateway = gateway;
    }

    /** The user's saved addresses as "street number". */
    public synchronized List<String> addressesOf(String email) {
        List<String> out = new ArrayList<>();
        for (Addresses.Address a : addresses.of(homeria.byEmail(email).oid)) out.add(a.street + " " + a.number);
        return out;
    }

    /** The user's placed orders as "id total paymentMethod status". */
    public synchronized List<String> ordersOf(String email) {
        List<String> out = new ArrayList<>();
        int oid = homeria.byEmail(email).oid;
        for (Order o : orders.values()) {
            if (o.userOid == oid && o.placed) out.add(o.id + " " + String.format(java.util.Locale.ROOT, "%.2f", o.total) + " " + o.paymentMethodOid + " " + o.status);
        }
        return out;
    }

    /** The restaurant moves the order on to its next status (received, cooking, on its way, delivered). */
    public synchronized void moveOn(String orderId) {
        Order o = orders.get(orderId);
        if (o.status >= DELIVERED) return;
        o.status++;
        if (o.status == DELIVERING) Couriers.setOff(o, addresses.store(o.storeCode), addresses.address(homeria.byOid(o.userOid), o.addressOid));
        if (o.status == DELIVERED) Couriers.ended(o);
        if (history != null) history.moved(o);
    }

    /** The restaurant cancels the order. */
    public synchronized void cancel(String orderId) {
        Order o = orders.get(orderId);
        if (o.status == DELIVERING) Couriers.ended(o);
        o.status = CANCELLED;
        if (history != null) history.moved(o);
    }

    // ---- endpoints ----

    /** checkCurrentOrder.do: the user's order that is not delivered or cancelled yet. */
    private Reply currentOrderOf(Call c, Homeria.User u) {
        Order current = null;
        for (Order o : orders.values()) if (o.userOid == u.oid && o.placed && o.status < DELIVERED) current = o;
        return Homeria.ok("orderId", current == null ? null : current.id);
    }

    /** checkCode.do (PromoCodeResponse): a known code that the restaurant accepts. */
    private Reply checkCode(Call c, Homeria.User u) {
        String code = c.param("promoCode");
        if (addresses.store(c.param("storeBKCode")) == null) return Homeria.fail(404, "store-not-found", "Restaurante no encontrado");
        JsonObject promo = promo(code);
        if (promo == null) return Homeria.fail(404, "promo-not-valid", "El código promocional no es válido");
        return Homeria.ok("promoName", promo.get("promoName").getAsString(), "promoType", promo.get("promoType").getAsInt(),
                "promoDiscount", promo.get("promoDiscount").getAsDouble(), "allProducts", true,
                "checkMinPriceAfter", false, "deliveryFeeFree", 0.0);
    }

    /** finishorder.do: an order paid on delivery (cash or card to the courier), or an online order already paid. */
    private Reply finish(Call c, Homeria.User u) {
        String merchant = c.param("merchantorder");
        if (merchant != null) {
            Order pending = byMerchant(merchant, u);
            if (pending == null || !pending.paid) return Homeria.fail(402, "order-not-paid", "El pago no se ha completado");
            return placed(pending);
        }
        Reply invalid = validate(c, u);
        if (invalid != null) return invalid;
        int method = c.intParam("paymentMethodOid") == null ? -1 : c.intParam("paymentMethodOid");
        // PayPal is listed among the order-now methods (the app takes only the online card from the online list) but is paid online.
        if (!methodIds("onDelivery").contains(method) || method == 20) return Homeria.fail(400, "payment-not-valid", "Forma de pago no disponible");
        Order o = newOrder(c, u);
        o.paymentMethodOid = method;
        return placed(o);
    }

    /** iframepayonline.do / paypalpayonline.do: opens a payment at the gateway; the order waits for it. */
    private Reply onlinePayment(Call c, Homeria.User u, boolean payPal) {
        Reply invalid = validate(c, u);
        if (invalid != null) return invalid;
        Order o = newOrder(c, u);
        o.online = true;
        o.payPal = payPal;
        o.paymentMethodOid = payPal ? 20 : 4;
        o.merchantOrder = "M" + o.id;
        // PayPal returns by the links the app sends; the card gateway by the result links the app's payment page watches for.
        o.returnOk = payPal ? c.param("payPalUrlOK") : "https://payok.gateway/?merchantOrder=" + o.merchantOrder;
        o.returnKo = payPal ? c.param("payPalUrlKO") : "https://payko.gateway/?merchantOrder=" + o.merchantOrder;
        String page = c.baseUrl() + "gateway/" + (payPal ? "paypal" : "card") + "?merchantOrder=" + o.merchantOrder;
        return Homeria.ok("iframeURL", page, "merchantorder", o.merchantOrder);
    }

    /** The PayPal page (opened in the browser) or the card page (in the app): the shopper pays or cancels and is sent back by the order's return links. */
    private synchronized Reply gatewayPage(Call c, boolean payPal) {
        Order o = null;
        for (Order each : orders.values()) if (each.online && each.payPal == payPal && String.valueOf(c.param("merchantOrder")).equals(each.merchantOrder)) o = each;
        if (o == null) return Reply.content("text/html; charset=utf-8", "<!DOCTYPE html><html><body><p>Pago no encontrado</p></body></html>");
        return Reply.content("text/html; charset=utf-8", "<!DOCTYPE html><html><body><h1>" + (payPal ? "PayPal" : "Pago con tarjeta") + "</h1><p>"
                + String.format(java.util.Locale.ROOT, "%.2f", o.toPay()) + " EUR</p><a href=\"" + o.returnOk + "\">Pagar</a> <a href=\""
                + o.returnKo + "\">Cancelar</a></body></html>");
    }

    /** checkpayorder.do / checkpaypalorder.do: asks the gateway; a paid order is placed. */
    private Reply checkPaid(Call c, Homeria.User u) {
        Order o = byMerchant(c.param("merchantOrder"), u);
        if (o == null) return Homeria.fail(404, "order-not-found", "Pedido no encontrado");
        if (!o.paid) o.paid = gateway.isPaid(o.merchantOrder, o.toPay());
        if (!o.paid) return Homeria.fail(402, "order-not-paid", "El pago no se ha completado");
        return placed(o);
    }

    /** currentorder.do (CurrentOrderResponse): the order as the status screen shows it. */
    private Reply currentOrder(Call c) {
        Order o = orders.get(c.param("orderOid"));
        if (o == null || !o.placed) return Homeria.fail(404, "order-not-found", "Pedido no encontrado");
        Homeria.User u = homeria.byOid(o.userOid);
        Addresses.Address a = addresses.address(u, o.addressOid);
        return Homeria.ok("orderId", o.id, "name", u.name, "phonenumber", o.phone, "address", a == null ? null : a.display(),
                "status", o.status, "total", o.total, "creation", o.creation, "showConfirmOrderMessage", false,
                "paymentMethodOid", o.paymentMethodOid, "scheduledRange", o.scheduledRange, "storeTimeZone", Addresses.STORE_ZONE.getId(),
                "scheduledOrderMaxTimeEdit", 30);
    }

    /** orderlocation.do: a Firebase custom token for the order's courier node, only while it is on its way. */
    private Reply orderLocation(Call c) {
        Order o = orders.get(c.param("orderOid"));
        if (o == null || !o.placed) return Homeria.fail(404, "order-not-found", "Pedido no encontrado");
        if (o.status != DELIVERING) return Homeria.fail(409, "order-not-delivering", "El pedido no está en reparto");
        return Homeria.ok("token", CustomTokens.issue("courier-" + o.id), "node", Couriers.node(o));
    }

    // ---- helpers ----

    /** The checks every new order passes: the user's address, a restaurant that delivers there, products, the minimum. */
    private Reply validate(Call c, Homeria.User u) {
        Addresses.Address a = addresses.address(u, c.intParam("addressOid"));
        if (a == null) return Homeria.fail(404, "address-not-found", "Dirección no encontrada");
        Addresses.Store s = addresses.storeFor(a.latitude, a.longitude);
        if (s == null) return Homeria.fail(410, "address-out-of-area", "Lo sentimos, todavía no repartimos en esta dirección");
        JsonArray products = products(c.param("products"));
        if (products.size() == 0) return Homeria.fail(400, "empty-order", "El pedido no tiene productos");
        Double total = number(c.param("totalPrice"));
        if (total == null || total <= 0) return Homeria.fail(400, "validate-required", "Importe no válido");
        if (c.param("promoCode") != null && promo(c.param("promoCode")) == null) {
            return Homeria.fail(404, "promo-not-valid", "El código promocional no es válido");
        }
        return null;
    }

    private Order newOrder(Call c, Homeria.User u) {
        Order o = new Order();
        o.id = String.valueOf(nextOrder++);
        o.userOid = u.oid;
        o.addressOid = c.intParam("addressOid");
        Addresses.Address a = addresses.address(u, o.addressOid);
        o.storeCode = addresses.storeFor(a.latitude, a.longitude).code;
        o.products = products(c.param("products"));
        o.total = number(c.param("totalPrice"));
        Double charge = number(c.param("deliveryCharge"));
        o.deliveryCharge = charge == null ? 0 : charge;
        // finishorder.do sends totalDiscount; the card and PayPal payments send it as amount.
        Double discount = number(c.param(c.param("totalDiscount") != null ? "totalDiscount" : "amount"));
        o.discount = discount == null ? 0 : discount;
        o.comments = c.param("comments");
        o.phone = c.param("phone") != null ? c.param("phone") : u.phone;
        o.promoCode = c.param("promoCode");
        o.scheduled = "1".equals(c.param("scheduledOrder")) || "true".equals(c.param("scheduledOrder"));
        o.scheduledTime = c.param("scheduledTime");
        o.scheduledRange = c.param("scheduledRange");
        o.creation = ZonedDateTime.now(Addresses.STORE_ZONE).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"));
        orders.put(o.id, o);
        return o;
    }

    private Reply placed(Order o) {
        if (!o.placed && history != null) history.placed(o);
        o.placed = true;
        return Homeria.ok("orderId", o.id, "merchantOrder", o.merchantOrder, "orderPaid", o.paid);
    }

    private Order byMerchant(String merchant, Homeria.User u) {
        for (Order o : orders.values()) if (merchant != null && merchant.equals(o.merchantOrder) && o.userOid == u.oid) return o;
        return null;
    }

    private JsonObject promo(String code) {
        if (code == null) return null;
        for (JsonElement e : seed.getAsJsonArray("promoCodes")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    private List<Integer> methodIds(String kind) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonObject("paymentMethods").getAsJsonArray(kind)) out.add(e.getAsJsonObject().get("payOid").getAsInt());
        return out;
    }

    private static JsonArray products(String json) {
        try {
            JsonElement e = json == null ? null : JsonParser.parseString(json);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException ex) {
            return new JsonArray();
        }
    }

    private static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
