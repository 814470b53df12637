package com.fyber.requester;

/**
 * A marker callback not related to any particular callback type.
 */
public interface MarkerCallback extends Callback
{
}
