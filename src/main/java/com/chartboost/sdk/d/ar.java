package com.chartboost.sdk.d;

final class ar implements Runnable {
  final aq b;
  final WebViewContainer a_3;

  ar(aq protocol, WebViewContainer container) {
    this.b = protocol;
    this.a_3 = container;
  }

  @Override
  public final void run() {
    try {
      // When the container or its web view is null, the foreground event is dropped without
      // logging.
      if(this.a_3 != null && this.a_3.webView != null) {
        String message = "Calling native to javascript: " + "javascript:Chartboost.EventHandler.handleNativeEvent(\"onForeground\", \"\")";
        com.chartboost.sdk.a.a.a("CBWebViewProtocol", message);
        this.a_3.webView.loadUrl("javascript:Chartboost.EventHandler.handleNativeEvent(\"onForeground\", \"\")");
      }
    } catch (Exception e) {
      // Failures are reported under aq's class instead of propagating out of run().
      Class t = aq.class;
      com.chartboost.sdk.tracking.EventTracker.logException(t, "onResume Runnable.run", e);
    }
  }
}
