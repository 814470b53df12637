package com.fyber.requester;

import android.content.Context;
import android.os.Handler;

import com.fyber.SdkHandler;
import com.fyber.SdkManager;
import com.fyber.SettingsReader;
import com.fyber.utils.DeviceInfo;
import com.fyber.utils.MapUtils;
import com.fyber.utils.SdkRunnable;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for requesting ads.
 *
 * To request,
 * e.g. requester.withPlacementId("p1").withCustomParams(customParams).request(Activity).
 */
public abstract class Requester<T>
{
    /** The callback that will receive information of the request. */
    protected Callback callback;

    /** New parameters hash map. */
    protected Map<String, Object> params;

    /** A handler used to execute a method on the UI thread. */
    protected Handler handler;

    /**
     * Protected constructor.
     *
     * @param callback - the callback to be used.
     */
    protected Requester(Callback callback)
    {
        // A callback is required, because every error path ends in callback.onError.
        if (callback != null)
        {
            this.callback = callback;
        }
        else
        {
            throw new IllegalArgumentException("callback cannot be null");
        }
    }

    /**
     * Protected constructor.
     *
     * @param other Another requester to be used.
     */
    protected Requester(Requester other)
    {
        // The copy shares callback and handler. Its top-level params map is new, but nested values
        // such as the custom-parameter map stay shared, so withCustomParams on either requester
        // changes both. Null or empty params leave the copy's params null.
        if (other != null)
        {
            if(MapUtils.isNotEmpty(other.params))
            {
                params = new HashMap<String, Object>(other.params);
            }
            callback = other.callback;
            handler = other.handler;
        }
        else
        {
            throw new IllegalArgumentException("requester cannot be null");
        }
    }

    /**
     * Gets a parameter of the request, falling back to the SDK settings for known keys.
     *
     * @param parameter parameter to read.
     * @return value of the parameter, or {@code null} if there is none.
     */
    protected final Object getParam(String parameter)
    {
        Object returnObject = null;

        // A key stored with a null value falls through to the settings lookup, the same as an
        // absent key.
        if ((params != null) && (params.get(parameter) != null))
        {
            returnObject = params.get(parameter);
        }
        else
        {
            // Only these three keys fall back to SDK settings; any other missing key yields null.
            SdkHandler sdkHandler = SdkManager.getSdkHandler();
            switch (parameter)
            {
                case "CLOSE_ON_REDIRECT":
                    returnObject = SettingsReader.shouldCloseOnRedirect(sdkHandler.settings);
                    break;
                case "NOTIFY_USER_ON_REWARD":
                    returnObject = SettingsReader.shouldNotifyUserOnReward(sdkHandler.settings);
                    break;
                case "SHOULD_NOTIFY_ON_USER_ENGAGED":
                    returnObject = SettingsReader.shouldNotifyOnUserEngaged(sdkHandler.settings);
                    break;
                default:
                    returnObject = null;
                    break;
            }
        }

        return returnObject;
    }

    protected final Map<String,Object> getParams(){
        // Created lazily, so a requester that never sets anything keeps params null.
        if(params == null){
            params = new HashMap<String, Object>();
        }
        return params;
    }

    /**
     * Sets the custom parameters for rewarding.
     *
     * @param customParams a {@link Map} containing the parameters to be shared with the server
     *            for rewarding the download.
     *
     * @return {@link Requester} to be returned to the creator.
     */

    @SuppressWarnings("unchecked")
    public final T withCustomParams(Map<String, String> customParams)
    {
        // Null or empty input leaves the existing parameters untouched.
        if (MapUtils.isNotEmpty(customParams))
        {
            // The params null check avoids creating a map just to read from it; the map is created
            // below only when there is something to add.
            HashMap<String, String> existingParams = (HashMap<String, String>)  (params != null?getParams().get("CUSTOM_PARAMS_KEY"):null);
            if (existingParams == null)
            {
                existingParams = new HashMap<String, String>();
                getParams().put("CUSTOM_PARAMS_KEY", existingParams);
            }

            // Merges into the existing map: {a=1} followed by {a=2, b=3} gives {a=2, b=3}.
            existingParams.putAll(customParams);
        }

        return getRequester();
    }

    /**
     * Sets the placementId that the request will be performed with.
     *
     * @param placementId - the placement Id that corresponds to the placement of an ad.
     *
     * @return The requester that this method was invoked on.
     */
    @SuppressWarnings("unchecked")
    public final T withPlacementId(String placementId)
    {
        // A null placement id is stored as is; because getParam skips null values, this clears any
        // earlier id.
        getParams().put("PLACEMENT_ID_KEY", placementId);

        return getRequester();
    }

    /**
     * Common checks used for both interstitial and video requests.
     *
     * @param context the android application context to be used to call requestOffers
     * @return true if the request is to be performed, false otherwise.
     */
    protected final boolean canRequest(Context context)
    {
        // Checks run in this order and only the first failure is reported. The error is posted to
        // the callback, while the caller only sees false.
        boolean success = false;

        if (context == null)
        {
            fail(RequestError.NULL_CONTEXT_REFERENCE);
        }
        else if (!DeviceInfo.isDeviceSupported())
        {
            fail(RequestError.DEVICE_NOT_SUPPORTED);
        }
        else if (!SdkManager.getSdkHandler().isStarted())
        {
            fail(RequestError.SDK_NOT_STARTED);
        }
        else if (!isCallbackTypeValid())
        {
            fail(RequestError.MISMATCH_CALLBACK_TYPE);
        }
        else
        {
            success = true;
        }

        return success;
    }

    /**
     * Reports an error to the callback.
     *
     * @param error an error code indicating the error that occurred.
     */
    protected final void fail(RequestError error)
    {
        // Delivered through post: on the handler if one is set, otherwise on the SDK's main
        // thread.
        this.post(new ErrorDispatch(this, error));
    }

    /**
     * Gets a String parameter.
     *
     * @param parameter String representing the parameter to be read.
     * @return value associated with the parameter.
     */
    protected final String getStringParam(String parameter)
    {
        Object returnObject = getParam(parameter);
        // Any non-null value is converted with toString, so a non-string value still comes back as
        // text.
        return returnObject == null ? null : returnObject.toString();
    }

    /**
     * Gets a {@link Boolean} parameter.
     *
     * @param parameter String representing the parameter to be read.
     * @return value associated with the parameter.
     */
    protected final Boolean getBooleanParam(String parameter)
    {
        // Throws ClassCastException if the stored value is not a Boolean; null passes through.
        return (Boolean) getParam(parameter);
    }

    /**
     * Gets a {@link Map}<String, String> parameter.
     *
     * @param parameter String representing the parameter to be read.
     * @return value associated with the parameter.
     */
    @SuppressWarnings("unchecked")
    protected final HashMap<String, String> getMapParam(String parameter)
    {
        // Unchecked cast: a map of other key or value types is only detected when its entries are
        // used.
        return (HashMap<String, String>) getParam(parameter);
    }

    /**
     * Post a runnable to the handler, or to the SDK's main thread when there is none.
     *
     * @param runnable The runnable to be executed.
     */
    protected final void post(SdkRunnable runnable)
    {
        // Without a handler, delivery falls back to the SDK's main thread.
        if(handler != null ){
            handler.post(runnable);
        }else{
            SdkManager.getSdkHandler().runOnMainThread(runnable);
        }
    }

    /**
     * Checks if the registered callback is of the type valid for the
     * particular requester object.
     *
     * @return true if callback type is valid.
     */
    protected abstract boolean isCallbackTypeValid();

    /**
     * Returns the object implementing this requester.
     *
     * @return the object implementing this requester.
     */
    protected abstract T getRequester();
}
