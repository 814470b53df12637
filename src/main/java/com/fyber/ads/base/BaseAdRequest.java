package com.fyber.ads.base;

import com.fyber.ads.Ad;
import com.fyber.utils.CollectionUtils;
import com.fyber.utils.ReadOnlyMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * @param <V> The BaseAdRequest type
 */
public abstract class BaseAdRequest<V extends BaseAdRequest<V, U>, U extends Ad> {

    public String placementId;
    public Map<String, Object> objectParams;
    public Map<String, String> stringParams;
    public final String id;
    public final String type;
    public final String placement;
    protected U ad;
    private Map<String, Object> readOnlyParams;

    /**
     * id, type and placement are fixed here; placementId is a separate, mutable field.
     */
    protected BaseAdRequest(String inventoryId, String type, String placement) {
        this.id = inventoryId;
        this.type = type;
        this.placement = placement;
    }

    /**
     * Adds an object parameter to this request
     *
     * @param key
     *            The key of the parameter
     * @param value
     *            The value of the parameter
     * @return The current request
     */
    public final V addObjectParam(String key, Object value) {
        // Both maps are created together on the first object parameter, so a request without
        // parameters allocates none.
        if (this.objectParams == null) {
            this.objectParams = new HashMap<String, Object>();
            this.readOnlyParams = new ReadOnlyMap<String, Object>(this.objectParams);
        }

        this.objectParams.put(key, value);
        return (V) this;
    }

    /**
     * String parameters are kept apart and are never returned by getParams or getParam.
     */
    public final V addStringParam(String key, String value) {
        if (this.stringParams == null) {
            this.stringParams = new HashMap<String, String>();
        }

        this.stringParams.put(key, value);
        return (V) this;
    }

    public final Map<String, Object> getParams() {
        // Returns an empty map when no object parameter was added.
        return CollectionUtils.isNotEmpty(this.objectParams) ? this.readOnlyParams : Collections.<String, Object> emptyMap();
    }

    public final <T> T getParam(String key, Class<T> type) {
        if (CollectionUtils.isNotEmpty(this.objectParams)) {
            Object value = this.objectParams.get(key);

            // A value is returned only if its runtime class is the requested type or a subtype.
            // For example, an Integer asked for as Number is returned, but asked for as String it
            // gives null.
            if (value != null && type.isAssignableFrom(value.getClass())) {
                return type.cast(value);
            }
        }

        return null;
    }

    /**
     * A missing value, a null value and a value of the wrong type all give defaultValue.
     */
    public final <T> T getParamOrDefault(String key, Class<T> type, T defaultValue) {
        T value = this.getParam(key, type);
        return value != null ? value : defaultValue;
    }

    /**
     * Creates the {@link Ad} object using the parameters in the {@link BaseAdRequest} objects and returns it
     *
     * @return The Ad object
     */
    public final U build() {
        // createAd runs at most once; later calls return the same ad instance.
        if (this.ad == null) {
            this.ad = this.createAd();
        }

        return this.ad;
    }

    /**
     * Finishes the creation of the ad and returns it
     */
    protected abstract U createAd();

    /**
     * Starts the ad request with its configuration; interstitials are requested through
     * InterstitialRequester instead, so the base does nothing
     */
    protected void request(RequestParameters parameters) {
    }

}
