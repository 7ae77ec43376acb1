package es.welnonix.android.api;

/**
 * Country flavour of the build, chosen by Environment.setLocationFlavour("spain"|"portugal").
 */
public enum LocationFlavour {
    SPAIN,
    PORTUGAL
}
