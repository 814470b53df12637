package com.fyber.reporting;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.fyber.credentials.AppCredentials;
import com.fyber.request.RequestTask;
import com.fyber.reporting.install.ResponseHandler;
import com.fyber.utils.DeviceInfo;
import com.fyber.utils.Logger;
import com.fyber.utils.ServerRequest;
import com.fyber.utils.StringUtils;
import com.fyber.utils.UrlBuilder;
import com.fyber.utils.Versions;

import java.util.Map;

/**
 * Class that holds the functionality of a Reporter.
 *
 */
public abstract class Reporter
{
    /**
     * App id for the application.
     */
    protected final String appId;

    /** Parameters to be used when making a server request. */
    protected Map<String, String> params;

    /**
     * Initializes a new instance of the {@code Reporter} class.
     *
     * @param appId app id for the application.
     * @throws IllegalArgumentException
     */
    protected Reporter(String appId)
    {
        // Null and empty ids are both rejected here, so subclasses can rely on appId being
        // non-empty.
        if (StringUtils.isNullOrEmpty(appId))
        {
            throw new IllegalArgumentException("App id cannot be null nor empty.");
        }

        this.appId = appId;
    }

    /**
     * Reports to the server.
     *
     * @param androidContext Android application context.
     * @return {@code true} if the report was started. Otherwise {@code false}.
     */
    public final boolean report(Context androidContext)
    {
        boolean success = true;

        // Below API level 10 nothing is sent and false is returned. The message goes to the SDK
        // logger when it is enabled, otherwise to the Android log, so it always appears.
        if (Versions.isApiLevelBelow(Build.VERSION_CODES.GINGERBREAD_MR1))
        {
            String errorMessage = "Only devices running Android API level 10 and above are able to report";
            if(Logger.isLoggingEnabled())
            {
                Logger.info(getTag(), errorMessage);
            }
            else
            {
                Log.i(getTag(), errorMessage);
            }

            success = false;
        }
        else
        {
            DeviceInfo.init(androidContext);

            AppCredentials config = getConfig();
            // This class never assigns params, so the request gets whatever a subclass left in it,
            // which may be null.
            ServerRequest serverRequest = ServerRequest.create(UrlBuilder.forPath(getUrl()), config)
                        .withParams(params);
            // The report flag is set before decorate runs, so subclasses see it. They may return
            // this request or a different one.
            serverRequest.reportRequest = true;
            ServerRequest decoratedServerRequest = decorate(serverRequest);
            ResponseHandler responseHandler = createResponseHandler();
            RequestTask requestTask = new RequestTask(decoratedServerRequest, responseHandler);
            // The network call runs on a new thread, so true means only that the report was
            // started, not that it succeeded. The outcome goes to the response handler.
            Thread worker = new Thread(requestTask);
            worker.start();
        }

        return success;
    }

    /**
     * Used to adjust the {@code ServerRequest} with specific functional needs decorators.
     *
     * @param serverRequest already created {@code ServerRequest}.
     * @return new modified server request according to this reporter needs.
     */
    public abstract ServerRequest decorate(ServerRequest serverRequest);

    /**
     * Returns the url to the destination of the report.
     *
     * @return the url to the report endpoint.
     */
    public abstract String getUrl();

    /**
     * Get the config object for what should be reported.
     *
     * @return A {@link com.fyber.credentials.AppCredentials} instance.
     */
    public abstract AppCredentials getConfig();

    /**
     * Get the log tag for this class.
     *
     * @return the log tag.
     */
    public abstract String getTag();

    /**
     * Creates a {@code ResponseHandler} instance.
     *
     * @return a {@code ResponseHandler} instance.
     */
    public abstract ResponseHandler createResponseHandler();
}
