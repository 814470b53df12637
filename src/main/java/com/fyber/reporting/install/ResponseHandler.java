package com.fyber.reporting.install;

import android.util.Log;

import com.fyber.utils.Logger;

/**
 * Class that handles responses from the SDK report server.
 *
 */
public abstract class ResponseHandler
{
    /**
     * Logs an unsuccessful report response code.
     *
     * @param responseCode response code received from the server.
     */
    public final void handleResponseCode(int responseCode)
    {
        // Only logs the code at info level; there is no retry or state change. Uses the SDK logger
        // when enabled, otherwise Android's log.
        String errorMessage = "Report was unsuccessful. Response code: " + responseCode;
        if(Logger.isLoggingEnabled())
        {
            Logger.info(getTag(), errorMessage);
        }
        else
        {
            Log.i(getTag(), errorMessage);
        }
    }

    /**
     * Get the log tag.
     */
    protected abstract String getTag();
}
