/*
 * Stand-in for the fyber SDK's virtual-currency requester; the rewarded-video client only keeps
 * the one it is given.
 */
package com.fyber.requester;

public final class CurrencyRequester {
}
