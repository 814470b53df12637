package com.fyber.model.callback;

import com.fyber.request.Result;

import java.util.Calendar;

/** Entry of the {@link CallbackRegistry}. */
public final class CallbackEntry
{
    /** {@link Result} object associated with this entry. */
    public Result result;

    /** Time associated with this entry. */
    public Calendar timestamp;

    /**
     * Both fields start null; the registry only fills in result.
     */
    public CallbackEntry ()
    {
    }
}
