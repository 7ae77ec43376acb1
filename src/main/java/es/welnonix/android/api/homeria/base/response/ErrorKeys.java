/*
 * Constant string keys naming specific error cases from the server, grouped by area: generic
 * validation, login and ordering.
 */
package es.welnonix.android.api.homeria.base.response;

public class ErrorKeys {
    //  GENERIC ERRORS
    public static final String ERROR_KEY_VALIDATION_REQUIRED = "validate-required";

    //  ERRORS ON LOGIN
    public static final String ERROR_KEY_LOGIN_FAILED_USER_PASSWORD_INCORRECT = "user-pass-fail";
    public static final String ERROR_KEY_BLOCKED_USER = "user-banned";

    //  ERRORS ORDERING
    public static final String ERROR_KEY_INVALID_SLOT_CHARGE_TOTAL = "order-price-timeslot-error";

    /**
     * Offer purchase and merchant stock failures, kept alongside the ordering keys.
     */
    public static final String ERROR_KEY_OFFER_PURCHASE = "error-sm-purchase-offer";
    public static final String ERROR_KEY_OFFER_MERCHANT_STOCK = "error-sm-insuficient-stock";
}
