/*
 * Describes one mediation adapter by its fully qualified class name. The constructors derive a
 * display name and a config lookup key from that name and try to load the class reflectively. Both
 * package-private constructors set debug to true, and only the public one lets the caller choose
 * it.
 */
package com.fyber.mediation.status;

import com.fyber.mediation.MediationAdapter;
import com.heyzap.sdk.core.HeyzapLogger;

public final class AdapterDescriptor {
    public final String name;
    public final String className;
    public final Class<? extends MediationAdapter> adapterClass;
    public final Boolean debug;
    final String lookupName;

    AdapterDescriptor(String fullClassName, String lookup) {
        this(fullClassName, lookup, true);
    }

    private AdapterDescriptor(String fullClassName, String lookup, boolean debug) {
        String[] classNameParts = fullClassName.split("\\.");
        String adClassShortName = classNameParts[classNameParts.length - 1];
        // For example, com.fyber.mediation.admob.AdMobMediationAdapter yields the last segment
        // AdMobMediationAdapter and then the name AdMob.
        this.name = adClassShortName.replace("MediationAdapter", "");
        this.lookupName = lookup == null ? this.name : lookup;
        this.className = fullClassName;
        this.adapterClass = AdapterDescriptor.loadAdapterClass(fullClassName);
        this.debug = debug;
    }

    AdapterDescriptor(String className) {
        this(className, true);
    }

    public AdapterDescriptor(String fullClassName, boolean debug) {
        this(fullClassName, null, debug);
    }

    /**
     * Returns null instead of throwing when the class is not on the classpath, so a null
     * adapterClass marks an adapter that is not integrated.
     */
    private static Class<? extends MediationAdapter> loadAdapterClass(String adClassName) {
        Class adClass;
        try {
            adClass = Class.forName(adClassName);
        }
        catch (ClassNotFoundException e) {
            HeyzapLogger.logErrorMessage("Adapter not integrated: " + adClassName);
            adClass = null;
        }
        return adClass;
    }
}
