package com.fyber.reporting.install;

/**
 * Class that handles responses from the SDK report server.
 *
 */
final class InstallResponseHandler extends ResponseHandler
{
    /**
     * Install reporter that instantiated this installer response handler.
     */
    final InstallReporter owner;

    /**
     * Initializes a new instance of the {@code InstallResponseHandler} class.
     */
    InstallResponseHandler(InstallReporter owner)
    {
        // Keeps the reporter that created it. The tag matches InstallReporter's, so both log under
        // one name.
        this.owner = owner;
    }

    /**
     * Get the log tag.
     */
    @Override
    protected String getTag()
    {
        return "InstallReporter";
    }
}
