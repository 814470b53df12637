/*
 * Stand-in for the fyber SDK's request: a call to the ad server that can be sent.
 */
package com.fyber.request;

public interface Request {
    void send();
}
