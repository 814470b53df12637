/*
 * Global entry point that holds SDK state and starts the SDK. start runs its setup only for the
 * caller that wins compareAndSet on startFuture, and it wires an asynchronous chain:
 * CredentialsFetcher retries under exponential backoff until credentials parse, CredentialsSaver
 * persists and forwards them, and CredentialsApplier applies them and forwards adapter
 * initialisation into initFuture. The same call also starts logging, a startup task and the first
 * interstitial and refresh fetches. disabledTags and retrySchedule begin with defaults that are
 * replaced when credentials arrive.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.fyber.mediation.MediationAdapterStarter;
import com.fyber.mediation.MediationConfigProvider;
import com.heyzap.credentials.Credentials;
import com.heyzap.credentials.CredentialsContext;
import com.heyzap.credentials.CredentialsFetcher;
import com.heyzap.credentials.CredentialsSaver;
import com.heyzap.common.concurrent.ExecutorPool;
import com.heyzap.common.concurrent.SettableFuture;
import com.heyzap.sdk.core.ExponentialBackoffPolicy;
import com.heyzap.sdk.core.HostActivity;
import com.heyzap.sdk.core.RetryScheduler;
import com.heyzap.sdk.core.RetryTask;
import com.heyzap.sdk.core.SdkConfig;
import com.heyzap.sdk.core.HeyzapLogger;
import com.heyzap.sdk.core.SdkSettings;
import com.heyzap.startup.StartupTask;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class AdsSdk {
    public static String userId = null;

    public static String mediator = null;

    public static final AdsConfig config = new AdsConfig();

    public static final AdsListener listener = new DefaultAdsListener();
    public static final AdsDelegate delegate = new DefaultAdsDelegate();

    public static Context appContext;
    private static boolean disabled = false;
    private static boolean started = false;

    /**
     * Returns whether the lowest bit of {@link AdsConfig#flags} is set.
     */
    public static boolean isAdsEnabled() {
        // For example, flags 3 gives true and flags 2 gives false.
        return (config.flags & 1) > 0;
    }

    /**
     * CredentialsApplier completes this from the adapters' initialisation future, so it stays
     * pending until credentials arrive.
     */
    public static SettableFuture<Void> initFuture = SettableFuture.create();

    /**
     * Starts empty, so isCurrentTagDisabled returns false before credentials arrive;
     * CredentialsApplier replaces the whole set.
     */
    static Set<String> disabledTags = new HashSet<String>();
    /**
     * @return whether the default placement is among the disabled tags received with the credentials
     */
    public static boolean isCurrentTagDisabled() {
        return disabledTags.contains(SdkConfig.defaultPlacement);
    }

    /**
     * Marks the SDK as disabled.
     */
    public static void disable() {
        AdsSdk.disabled = true;
    }

    /**
     * Default schedule, used until credentials supply one.
     */
    private static int[] retrySchedule = new int[] {6, 20, 60, 600};

    public static int[] getRetrySchedule() {
        return retrySchedule;
    }

    /**
     * Builds a new array before assigning it, so the previous array is never modified; for
     * example, [5, 30] becomes {5, 30}. A null element throws NullPointerException on unboxing.
     */
    public static void setRetrySchedule(List<Integer> newSchedule) {
        int[] schedule = new int[newSchedule.size()];
        for (int i = 0; i < newSchedule.size(); i++) {
            schedule[i] = newSchedule.get(i);
        }
        retrySchedule = schedule;
    }

    /**
     * Non-null once a start has begun; reset to null if that start throws, which lets a later
     * start run again.
     */
    static AtomicReference<SettableFuture> startFuture = new AtomicReference<SettableFuture>();

    /**
     * Call this method to initialize the SDK. It makes a request for ad credentials.
     *
     * @param activity the {@link Activity} this SDK will operate in, usually the Activity invoking this call.
     */
    public static void start(Activity activity) {
        // Only the caller whose compareAndSet succeeds runs the setup; repeated or concurrent
        // calls return immediately.
        if (startFuture.compareAndSet(null, SettableFuture.create())) {
            Log.d("Acme", "AcmeAds starting");
            try {
                // Clears every flag bit, so isAdsEnabled returns false and the later
                // refreshInterstitials call schedules its timed refresh.
                config.flags = 0;

                //AMAZON APP STORE SUPPORT
                if (SdkSettings.isAmazonAppStore()) {
                    AdsSdk.config.network = "amazon";
                    MediationConfigProvider.addRuntimeConfigs("adcolony", "client.options", "version:1.1,store:amazon");
                    Log.i("Acme", "App is running in Amazon AppStore mode. Amazon version of app will provide credentials and configuration.");
                }

                //ensure context stays at app level instead of activity level
                appContext = activity.getApplication();

                MediationAdapterStarter.init();

                CredentialsContext credentialsContext = new CredentialsContext(activity.getApplication());
                SettableFuture<Credentials> finalFuture = SettableFuture.create();
                SettableFuture<Credentials> credentialsFuture = SettableFuture.create();
                // These two values become the fetcher's appId and securityToken arguments, in that
                // order.
                String platform = SdkSettings.isAmazonAppStore() ? "amazon" : "android";
                String publisherId = SdkSettings.getPublisherId(credentialsContext.context);
                // Must be assigned before the fetch is scheduled, because response handlers call
                // cache.handleHeaders without a null check.
                credentialsContext.cache = new HostActivity(credentialsContext.context);

                RetryTask retryableFetch = new CredentialsFetcher(credentialsContext, platform, publisherId, credentialsFuture);
                RetryScheduler fetchScheduler = new RetryScheduler(retryableFetch, new ExponentialBackoffPolicy(TimeUnit.SECONDS),
                        ExecutorPool.getInstance());
                fetchScheduler.schedule();
                // Chain order: credentialsFuture feeds CredentialsSaver, which sets finalFuture,
                // which feeds CredentialsApplier; both callbacks run on the shared executor pool.
                credentialsFuture.addCallback(new CredentialsSaver(credentialsContext, finalFuture), ExecutorPool.getInstance());
                finalFuture.addCallback(new CredentialsApplier(activity), ExecutorPool.getInstance());

                HeyzapLogger.initAsync(activity.getApplicationContext());

                ExecutorPool.getInstance().execute(new StartupTask(appContext));
                InterstitialAds.refreshInterstitials();
                AdsRefresher.onAppStart();
                // Completed only after every setup step has returned without a RuntimeException.
                startFuture.get().set(true);
            } catch (final RuntimeException e) {
                Log.e("Acme", String.format("Acme encountered a runtime exception and is now disabled. Error: %s", e.getMessage()));
                // Marks the SDK disabled and clears startFuture before rethrowing; steps that
                // already ran, such as the scheduled fetch, are not undone.
                AdsSdk.disabled = true;
                startFuture.set(null);
                //rethrow the exception after setting the disabled flag
                throw e;
            }
        }
    }
}
