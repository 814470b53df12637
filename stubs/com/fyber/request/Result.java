/*
 * Stand-in for the fyber SDK's result: what a request or callback came to (an offer, an error).
 */
package com.fyber.request;

public interface Result {
}
