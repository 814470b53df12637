package com.chartboost.sdk.d;

final class as implements Runnable {
  final aq b;
  final WebViewContainer a_3;

  as(aq protocol, WebViewContainer container) {
    this.b = protocol;
    this.a_3 = container;
  }

  @Override
  public final void run() {
    // A missing container or web view skips the background event; errors from loadUrl here are not
    // caught.
    if(this.a_3 != null) {
      if(this.a_3.webView != null) {
        String message = "Calling native to javascript: " + "javascript:Chartboost.EventHandler.handleNativeEvent(\"onBackground\", \"\")";

        com.chartboost.sdk.a.a.a("CBWebViewProtocol", message);
        this.a_3.webView.loadUrl("javascript:Chartboost.EventHandler.handleNativeEvent(\"onBackground\", \"\")");
      }
    }
  }
}
