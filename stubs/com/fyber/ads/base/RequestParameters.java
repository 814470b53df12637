/*
 * Stand-in for the fyber SDK's request parameters: the configuration an ad request is started
 * with. None of the requests here reads any of it.
 */
package com.fyber.ads.base;

public final class RequestParameters {
}
