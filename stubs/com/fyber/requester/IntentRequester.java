/*
 * Stand-in for the fyber SDK's intent requester: a requester whose callback is handed an intent
 * (IntentDispatch). No requester of that kind is made here.
 */
package com.fyber.requester;

public abstract class IntentRequester extends Requester<IntentRequester> {
    protected IntentRequester(Callback callback) {
        super(callback);
    }
}
