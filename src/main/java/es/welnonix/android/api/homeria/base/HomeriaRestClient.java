/*
 * Declares an empty interface with no members to implement.
 */
package es.welnonix.android.api.homeria.base;

public interface HomeriaRestClient {
}
