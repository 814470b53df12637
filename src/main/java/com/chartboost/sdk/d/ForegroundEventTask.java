/*
 * Sends the page's event handler an onForeground native event through the container's web view,
 * logging the call first, with any exception reported to the event tracker.
 */
package com.chartboost.sdk.d;

final class ForegroundEventTask implements Runnable {
  final aq protocol;
  final WebViewContainer container;

  ForegroundEventTask(aq protocol, WebViewContainer container) {
    this.protocol = protocol;
    this.container = container;
  }

  @Override
  public final void run() {
    try {
      // When the container or its web view is null, the foreground event is dropped without
      // logging.
      if(this.container != null && this.container.webView != null) {
        com.chartboost.sdk.a.a.a("CBWebViewProtocol", "Calling native to javascript: " + "javascript:Chartboost.EventHandler.handleNativeEvent(\"onForeground\", \"\")");
        // The logged text and the loaded URL are the same literal, so the log line shows exactly
        // the script that ran.
        this.container.webView.loadUrl("javascript:Chartboost.EventHandler.handleNativeEvent(\"onForeground\", \"\")");
      }
    } catch (Exception e) {
      // Failures are reported under aq's class instead of propagating out of run().
      com.chartboost.sdk.tracking.EventTracker.logException(aq.class, "onResume Runnable.run", e);
    }
  }
}
