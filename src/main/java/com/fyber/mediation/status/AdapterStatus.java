/*
 * Mutable per-network result filled in by MediationStatusScanner.buildReport. The three found
 * flags hold 1 or 0, and isReady requires all three to be 1. The enabled field starts as true, but
 * the scanner overwrites it from the descriptor.
 */
package com.fyber.mediation.status;

import com.fyber.mediation.MediationAdapter;

import java.util.Map;

public final class AdapterStatus {
    public int adapterClassFound;
    public int configFound;
    public int adapterInstanceFound;
    public boolean enabled = true;
    public String networkName;
    public Map<String, Object> config;
    public MediationAdapter adapterInstance;

    public AdapterStatus(String networkName) {
        this.networkName = networkName;
    }

    public final boolean isReady() {
        return this.adapterClassFound == 1 && this.configFound == 1 && this.adapterInstanceFound == 1;
    }
}
