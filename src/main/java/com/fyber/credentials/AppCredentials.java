package com.fyber.credentials;

import com.fyber.utils.StringUtils;

/**
 * Holds the app id, the user id and the optional security token<br />
 * Instances are created from a {@link CredentialsBuilder}
 */
public final class AppCredentials {

	/**
	 * Stores the unique identifier of your App
	 */
	public final String appId;
	/**
	 * Stores the identifier of your user
	 */
	public String userId;
	/**
	 * Stores the security token, or null if none was provided
	 */
	public final String securityToken;

	/**
	 * Empty appId and userId, with a null securityToken.
	 */
	public static AppCredentials EMPTY = new AppCredentials("", "");

	/**
	 * Creates the credentials from the given builder; the second argument is not used.
	 *
	 * @param builder The builder containing the credentials information to be stored
	 */
	public AppCredentials(final CredentialsBuilder builder, final byte unused) {
		this(builder);
	}

	/**
	 * Copies the credentials information from the given builder.
	 *
	 * @param builder The builder containing the credentials information to be stored
	 */
	private AppCredentials(final CredentialsBuilder builder) {
		appId = builder.appId;
		// Only userId is non-final, so it alone can be reassigned after construction.
		userId = builder.userId;
		securityToken = builder.securityToken;
	}

	/**
	 * Creates credentials without a security token, used for {@link #EMPTY}.
	 */
	private AppCredentials(final String appId, final String userId) {
		// securityToken is always null here.
		this.appId = appId;
		this.userId = userId;
		this.securityToken = null;
	}

	/**
	 * Checks if the provided token is valid
	 *
	 * @param securityToken
	 *            The security token to be checked
	 * @return A boolean indicating if the token is valid
	 */
	public static boolean isValidToken(final String securityToken) {
		// The token must be longer than 16 characters: a 16-character token is rejected, a
		// 17-character one accepted.
		return StringUtils.notNullNorEmpty(securityToken) && securityToken.length() > 16;
	}

	@Override
	public final String toString() {
		// A userId or securityToken that StringUtils.notNullNorEmpty rejects prints as "N/A";
		// appId is printed as it is.
		return String.format("AppId - %s\nUserId - %s\nSecurityToken - %s", appId, StringUtils.notNullNorEmpty(userId) ? userId : "N/A",
				StringUtils
						.notNullNorEmpty(securityToken) ? securityToken : "N/A");
	}
}
