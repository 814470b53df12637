/*
 * Stand-in for the fyber SDK's mediation config provider: configs the app adds at run time, by
 * network and key.
 */
package com.fyber.mediation;

import java.util.HashMap;
import java.util.Map;

public final class MediationConfigProvider {
    static final Map<String, Map<String, Object>> runtimeConfigs = new HashMap<String, Map<String, Object>>();

    private MediationConfigProvider() {
    }

    public static synchronized void addRuntimeConfigs(String network, String key, Object value) {
        Map<String, Object> configs = runtimeConfigs.get(network);
        if (configs == null) {
            configs = new HashMap<String, Object>();
            runtimeConfigs.put(network, configs);
        }
        configs.put(key, value);
    }
}
