// Stand-in for the Krux Android SDK (not served here): callback that receives the user's segment ids.
package com.krux.androidsdk.aggregator;

public interface KruxSegments {
    void getSegments(String segments);
}
