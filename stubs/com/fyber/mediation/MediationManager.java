/*
 * Stand-in for the fyber SDK's mediation manager: holds the started adapters by network name.
 */
package com.fyber.mediation;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MediationManager {
    public static final MediationManager INSTANCE = new MediationManager();

    /**
     * By lowercased adapter name; MediationStatusScanner reads this field as the adapters.
     */
    private final Map<String, MediationAdapter> adapters = new ConcurrentHashMap<String, MediationAdapter>();

    private MediationManager() {
    }

    void register(MediationAdapter adapter) {
        adapters.put(adapter.getName().toLowerCase(Locale.ENGLISH), adapter);
    }

    /**
     * The adapter for a provider type such as "fyber", or null.
     */
    public MediationAdapter getAdapter(String name) {
        return name == null ? null : adapters.get(name.toLowerCase(Locale.ENGLISH));
    }
}
