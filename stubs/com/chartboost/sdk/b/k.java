/*
 * Stand-in for the chartboost SDK's impression callback: what the web view tells about an impression.
 */
package com.chartboost.sdk.b;

import com.chartboost.sdk.model.ImpressionError;

public interface k {
    /** The impression is on screen. */
    void a(h event);

    /** The impression was closed. */
    void a();

    /** The impression is to be recorded. */
    void b(h event);

    /** The impression failed. */
    void a(h event, ImpressionError error);
}
