// Stand-in for AWS Mobile Analytics (amazonmobileanalytics, not served here): thrown when the manager cannot be created.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class InitializationException extends Exception {
    public InitializationException(String message) {
        super(message);
    }
}
