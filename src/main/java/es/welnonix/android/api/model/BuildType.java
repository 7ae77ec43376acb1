/*
 * Build variants that Environment.setBuildType maps from lowercase build names.
 */
package es.welnonix.android.api.model;

public enum BuildType {

    DEBUG,
    STAGING,
    PRODUCTION
}
