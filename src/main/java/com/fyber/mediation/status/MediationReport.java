/*
 * Immutable pair returned by buildReport: the per-adapter statuses, and whether network configs
 * had been set when the report was built.
 */
package com.fyber.mediation.status;

import java.util.List;

public final class MediationReport {
    public final boolean configsLoaded;
    public final List<AdapterStatus> adapters;

    public MediationReport(List<AdapterStatus> adapters, boolean configsLoaded) {
        this.adapters = adapters;
        this.configsLoaded = configsLoaded;
    }
}
