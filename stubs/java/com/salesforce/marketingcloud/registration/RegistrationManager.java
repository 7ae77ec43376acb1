// Stand-in for the Salesforce Marketing Cloud SDK (not served here): contact attributes kept in memory; an Editor's changes apply on commit.
package com.salesforce.marketingcloud.registration;

import java.util.HashMap;
import java.util.Map;

public class RegistrationManager {
    private final Map<String, String> attributes = new HashMap<>();

    public Editor edit() {
        return new Editor();
    }

    public class Editor {
        private final Map<String, String> pending = new HashMap<>();

        public Editor setAttribute(String key, String value) {
            pending.put(key, value);
            return this;
        }

        public boolean commit() {
            synchronized (RegistrationManager.this) {
                attributes.putAll(pending);
            }
            pending.clear();
            return true;
        }
    }
}
