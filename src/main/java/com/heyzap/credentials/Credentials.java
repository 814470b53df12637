/*
 * Value object holding the app id, security token, disabled ad tags and retry schedule parsed from
 * one credentials response.
 */
package com.heyzap.credentials;

import java.util.List;
import java.util.Set;

/**
 * Contains credentials necessary to use Fyber Mediation Adapters.
 */
public final class Credentials {
    public final String appId;
    public final String securityToken;
    public final Set<String> disabledTags;
    /**
     * Null when the response had no retry_schedule array.
     */
    public final List<Integer> retrySchedule;

    public Credentials(String appId, String securityToken, Set<String> disabledTags, List<Integer> retrySchedule) {
        this.appId = appId;
        this.securityToken = securityToken;
        this.disabledTags = disabledTags;
        this.retrySchedule = retrySchedule;
    }
}
