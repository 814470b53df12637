package com.fyber.credentials;

import com.fyber.utils.StringUtils;

/**
 * Holds the values from which {@link AppCredentials} are created. The appId MUST be provided to the constructor
 */
public final class CredentialsBuilder {

	public String userId;
	public String securityToken;
	public String appId;

	/**
	 * Provide the appId of the application
	 *
	 * @param appId The Application's identifier
	 */
	public CredentialsBuilder(final String appId) {
		// Only appId goes through StringUtils.normalize; userId and securityToken are kept exactly
		// as assigned.
		this.appId = StringUtils.normalize(appId);
	}

}
