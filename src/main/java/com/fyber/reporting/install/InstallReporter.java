package com.fyber.reporting.install;

import com.fyber.SdkManager;
import com.fyber.credentials.AppCredentials;
import com.fyber.reporting.Reporter;
import com.fyber.utils.ServerRequest;

/**
 * Class that holds the functionality of an Install Reporter.
 *
 */
public final class InstallReporter extends Reporter
{
    /**
     * Initializes a new instance of the {@code InstallReporter} class.
     *
     * @param appId app id for the application.
     * @throws IllegalArgumentException
     */
    public InstallReporter(String appId)
    {
        super(appId);
    }

    @Override
    public final ServerRequest decorate(ServerRequest serverRequest)
    {
        // Marks the request as an install report and returns the same instance, not a copy.
        serverRequest.installRequest = true;

        return serverRequest;
    }

    @Override
    public final String getUrl()
    {
        // Relative path, passed to UrlBuilder.forPath by Reporter.report.
        return "installs";
    }

    @Override
    public final AppCredentials getConfig()
    {
        // Read each time report runs, so the SDK handler's credentials must be set before report
        // is called.
        return SdkManager.getSdkHandler().credentials;
    }

    /**
     * Get the SDK log tag.
     *
     * @return The log tag.
     */
    @Override
    public final String getTag()
    {
        return "InstallReporter";
    }

    /**
     * Creates a {@code ResponseHandler} instance.
     *
     * @return a {@code ResponseHandler} instance.
     */
    @Override
    public final ResponseHandler createResponseHandler()
    {
        return new InstallResponseHandler(this);
    }
}
