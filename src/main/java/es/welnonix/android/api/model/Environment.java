/*
 * Holds the build type and market flavour, set through chained setters that accept only exact
 * lowercase names and throw AssertionError for any other name. Code elsewhere reads the build
 * predicates to choose endpoints, as UserFormsRestClient does for its base URL. setBuildType must
 * run before any build predicate, because those predicates dereference the stored enum.
 */
package es.welnonix.android.api.model;

import es.welnonix.android.api.LocationFlavour;
import es.welnonix.android.api.factory.SessionMExceptionFactory;

public class Environment {

    private BuildType buildType;
    private LocationFlavour locationFlavour;
    private SessionMExceptionFactory exceptionFactory;

    /**
     * Matching is exact and case-sensitive, so "Release" hits the default branch; a null argument
     * throws NullPointerException from the string switch.
     */
    public Environment setBuildType(String buildType) {
        switch (buildType) {
            case "debug":
                this.buildType = BuildType.DEBUG;
                break;
            case "staging":
                this.buildType = BuildType.STAGING;
                break;
            case "release":
                this.buildType = BuildType.PRODUCTION;
                break;
            default:
                throw new AssertionError();
        }
        return this;
    }

    public Environment setLocationFlavour(String locationFlavour) {
        switch (locationFlavour) {
            case "spain":
                this.locationFlavour = LocationFlavour.SPAIN;
                break;
            case "portugal":
                this.locationFlavour = LocationFlavour.PORTUGAL;
                break;
            default:
                throw new AssertionError();
        }

        return this;
    }

    public Environment setExceptionFactory(SessionMExceptionFactory exceptionFactory) {
        this.exceptionFactory = exceptionFactory;
        return this;
    }

    /**
     * Returns the factory's instance for cls, and throws NullPointerException if
     * setExceptionFactory was never called.
     */
    public <T extends AbstractSessionMException> AbstractSessionMException getLocalizedException(Class<T> cls) {
        return exceptionFactory.getException(cls);
    }

    /**
     * Returns true exactly in production; staging and debug both return false.
     */
    public boolean areSessionMCallsBlocked() {
        return isProduction();
    }

    public BuildType getBuildType() {
        return buildType;
    }

    public boolean isProduction() {
        return getBuildType().equals(BuildType.PRODUCTION);
    }

    public boolean isStaging() {
        return getBuildType().equals(BuildType.STAGING);
    }

    /**
     * Development means anything but production, so staging counts as development here.
     */
    public boolean isDevelopment() {
        return !isProduction();
    }

    public boolean isDebug() {
        return getBuildType().equals(BuildType.DEBUG);
    }

    /**
     * Unlike the build predicates, these compare references, so they return false rather than
     * throwing when no flavour was set.
     */
    public boolean isSpain() {
        return locationFlavour == LocationFlavour.SPAIN;
    }

    public boolean isPortugal() {
        return locationFlavour == LocationFlavour.PORTUGAL;
    }

    public LocationFlavour getLocationFlavour() {
        return this.locationFlavour;
    }
}
