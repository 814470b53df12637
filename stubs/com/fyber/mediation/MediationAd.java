/*
 * Stand-in for the fyber SDK's mediation ad: the kind of ad a mediated request is typed by.
 */
package com.fyber.mediation;

public interface MediationAd {
}
