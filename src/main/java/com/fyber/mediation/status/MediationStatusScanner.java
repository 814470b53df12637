/*
 * Reports which mediation adapters are integrated, instantiated and configured.
 * getMediationStatusFuture starts, at most once, a chain that waits for MediationAdapterStarter's
 * delayed initialization future. The chain then polls every 3 seconds through AdapterPollScheduler
 * and AdapterPoller until scanAdapters can read the manager's adapter map, and the poller
 * completes mediationStatusFuture with buildReport. buildReport matches the static descriptor list
 * to adapter instances by class, and to the configs map set through setConfigs by lower-cased
 * lookup name. All of this state is static and shared by these classes.
 */
package com.fyber.mediation.status;

import android.util.Log;

import com.fyber.mediation.MediationAdapter;
import com.fyber.mediation.MediationAdapterStarter;
import com.fyber.mediation.MediationManager;
import com.heyzap.common.concurrent.ExecutorPool;
import com.heyzap.common.concurrent.ListenableFuture;
import com.heyzap.common.concurrent.SettableFuture;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MediationStatusScanner {
    public static boolean initialized = false;
    /**
     * Fixed catalogue in report order, and each descriptor tries to load its class when this class
     * initializes. A second String argument overrides the config lookup key, and a false argument
     * marks the adapter as not enabled in the report and suppresses its config logging.
     */
    private static final List<AdapterDescriptor> adapterDescriptors = new ArrayList<AdapterDescriptor>(Arrays.asList(new AdapterDescriptor[]{
            new AdapterDescriptor("com.fyber.mediation.adcolony.AdColonyMediationAdapter"), 
            new AdapterDescriptor("com.fyber.mediation.admob.AdMobMediationAdapter"), 
            new AdapterDescriptor("com.fyber.mediation.applovin.AppLovinMediationAdapter"), 
            new AdapterDescriptor("com.fyber.mediation.chartboost.ChartboostMediationAdapter"), 
            new AdapterDescriptor("com.fyber.mediation.facebook.FacebookMediationAdapter", "FacebookAudienceNetwork"), 
            new AdapterDescriptor("com.fyber.mediation.flurry.FlurryMediationAdapter", false), 
            new AdapterDescriptor("com.fyber.mediation.inmobi.InMobiMediationAdapter"), 
            new AdapterDescriptor("com.fyber.mediation.hyprmx.HyprMXMediationAdapter"), 
            new AdapterDescriptor("com.fyber.mediation.tapjoy.TapjoyMediationAdapter"), 
            new AdapterDescriptor("com.fyber.mediation.mediabrix.MediaBrixMediationAdapter", false), 
            new AdapterDescriptor("com.fyber.mediation.millennial.MillennialMediationAdapter", false), 
            new AdapterDescriptor("com.fyber.mediation.mopub.MopubMediationAdapter", false), 
            new AdapterDescriptor("com.fyber.mediation.tremor.TremorMediationAdapter", false), 
            new AdapterDescriptor("com.fyber.mediation.unityads.UnityAdsMediationAdapter", "Applifier"),
            new AdapterDescriptor("com.fyber.mediation.vungle.VungleMediationAdapter")}));
    /**
     * Null until setConfigs is called; buildReport looks networks up in it by lower-cased lookup
     * name.
     */
    private static Map<String, Map<String, Object>> configs = null;
    /**
     * Completed by AdapterPoller, and the same instance is returned to every caller of
     * getMediationStatusFuture.
     */
    static SettableFuture<MediationReport> mediationStatusFuture = SettableFuture.create();
    /**
     * Handle of the repeating poll, written by AdapterPollScheduler and cancelled by AdapterPoller
     * after the report is set.
     */
    static ScheduledFuture<?> pollFuture;
    /**
     * Ensures that getMediationStatusFuture schedules the poll at most once.
     */
    private static AtomicBoolean pollStarted;
    
    static {
        pollStarted = new AtomicBoolean(false);
    }
    
    public MediationStatusScanner() {
        super();
    }

    public static void setConfigs(Map<String, Map<String, Object>> map) {
        configs = map;
    }

    public static List<AdapterDescriptor> getAdapterDescriptors() {
        return adapterDescriptors;
    }

    /**
     * Returns the value of the first declared Map field of MediationManager.INSTANCE that can be
     * read. It returns null when no such field exists or when that field holds null, and
     * AdapterPoller treats null as not ready yet.
     */
    public static Map<String, MediationAdapter> scanAdapters() {
        MediationManager manager = MediationManager.INSTANCE;
        // the adapters are taken from the first Map-typed field of the manager
        for (Field field : Arrays.asList(MediationManager.class.getDeclaredFields())) {
            Log.d("MediationStatusScanner", "Found field: " + field.getName() + " - " + field.getType());
            // An exact type match, so fields declared as HashMap or another Map subtype are
            // skipped.
            if (field.getType() != Map.class) continue;
            try {
                Log.d("MediationStatusScanner", "Found Map, assuming adapters");
                field.setAccessible(true);
                // Unchecked cast: the values are assumed to be MediationAdapter instances, and the
                // manager's own map object is returned.
                Map map = (Map) field.get(manager);
                Log.d("MediationStatusScanner", "Look at these adapters we found: " + map);
                return map;
            } catch (IllegalAccessException e) {
                Log.d("MediationStatusScanner", "Could not access adapters: " + e);
                continue;
            }
        }
        return null;
    }

    /**
     * Builds one status per descriptor, in catalogue order, even when adapters or configs are
     * missing; a null adapter map leaves every adapterInstanceFound at 0.
     */
    public static MediationReport buildReport() {
        boolean configsLoaded;
        ArrayList<AdapterStatus> statuses = new ArrayList<AdapterStatus>();
        Map<String, MediationAdapter> adapters = MediationStatusScanner.scanAdapters();
        HashMap<Class, MediationAdapter> adaptersByClass = new HashMap<Class, MediationAdapter>();
        if (adapters != null) {
            for(MediationAdapter adapter : adapters.values()) {
                // Keyed by runtime class so that each descriptor's loaded class can be matched; if
                // two adapters share a class, the later one wins.
                adaptersByClass.put(adapter.getClass(), adapter);
            }
        }
        Log.d("MediationStatusScanner", "Configs: " + configs);
        Log.d("MediationStatusScanner", "Adapters: " + adaptersByClass);
        for (AdapterDescriptor adapterDescriptor : adapterDescriptors) {
            AdapterStatus adapterStatus = new AdapterStatus(adapterDescriptor.name);
            adapterStatus.enabled = adapterDescriptor.debug;
            // A descriptor whose class failed to load has a null adapterClass, and since no key
            // here is null, the lookup finds no instance.
            MediationAdapter adapter = adaptersByClass.get(adapterDescriptor.adapterClass);
            // Example: the UnityAds descriptor looks up "applifier", while AdMob looks up "admob".
            Map<String, Object> networkConfig = configs == null ? null : configs.get(adapterDescriptor.lookupName.toLowerCase());
            if (adapterDescriptor.debug) {
                Log.d("MediationStatusScanner", "Network config for " + adapterDescriptor.name + " : " + networkConfig);
            }
            adapterStatus.adapterClassFound = adapterDescriptor.adapterClass == null ? 0 : 1;
            adapterStatus.configFound = networkConfig == null ? 0 : 1;
            adapterStatus.adapterInstanceFound = adapter == null ? 0 : 1;
            adapterStatus.adapterInstance = adapter;
            adapterStatus.config = networkConfig;
            statuses.add(adapterStatus);
        }
        if (configs == null) {
            configsLoaded = false;
        } else {
            configsLoaded = true;
        }
        return new MediationReport(statuses, configsLoaded);
    }

    public static ListenableFuture<MediationReport> getMediationStatusFuture() {
        Log.d("MediationStatusScanner", "getMediationStatusFuture - called");
        // Only the first call can win compareAndSet. If that call finds the future already done,
        // no poll is scheduled, and later calls do not retry.
        if (pollStarted.compareAndSet(false, true) && !mediationStatusFuture.isDone()) {
            Log.d("MediationStatusScanner", "getMediationStatusFuture - scheduling poll");
            // Polling starts only after delayed adapter initialization finishes, and the listener
            // runs on the shared executor pool.
            MediationAdapterStarter.delayedAdaptersInitialzedFuture.addListener(new AdapterPollScheduler(), ExecutorPool.getInstance());
        }
        return mediationStatusFuture;
    }
}
