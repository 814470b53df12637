package com.fyber.model.callback;

import com.fyber.model.ErrorCodes;
import com.fyber.model.ErrorResult;
import com.fyber.request.Result;

import java.util.HashMap;

/**
 * Holds at most one entry per key. Registering again under the same key replaces that entry's
 * result and keeps the entry object.
 */
final public class CallbackRegistry
{
    /** Default error. */
    public static final ErrorResult defaultError = new ErrorResult(ErrorCodes.UNKNOWN_ERROR, "", "Unknown error");

    /** Maps callbacks. */
    public HashMap<String, CallbackEntry> callbacks = new HashMap<String, CallbackEntry>();

    /** Constructor. */
    public CallbackRegistry()
    {
    }

    /**
     * Register a result for a particular key.
     *
     * @param result {@link Result} object containing a result.
     * @param publisherKey key provided by the publisher for associating with the result.
     * @param propoffersPublisherKey internal key for associating with the result.
     */
    public final void register(Result result, String publisherKey, String propoffersPublisherKey)
    {
        // The publisher key wins whenever it is non-null; the internal key is only a fallback. If
        // both are null, HashMap stores the entry under the null key.
        String key = publisherKey != null ? publisherKey : propoffersPublisherKey;
        CallbackEntry callback = callbacks.get(key);

        if (callback == null)
        {
            // If there's currently no entry for the given key, create a new one and add it
            callback = new CallbackEntry();
            callbacks.put(publisherKey != null ? publisherKey : propoffersPublisherKey, callback);
        }

        // Associate the new result with the entry.
        callback.result = result;
    }

}
