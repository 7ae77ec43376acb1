/*
 * Integer error codes; GENERIC_ERROR is the code placed in synthetic failures.
 */
package es.welnonix.android.api.homeria.base.response;

public class ErrorCodes {
    public static final int GENERIC_ERROR = 400;
    public static final int SESSION_EXPIRED = 401;
    public static final int NOT_FOUND = 404;
}
