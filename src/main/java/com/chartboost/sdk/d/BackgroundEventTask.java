/*
 * Sends the page's event handler an onBackground native event by loading a javascript: URL into
 * the container's web view, logging the exact call just before it.
 */
package com.chartboost.sdk.d;

final class BackgroundEventTask implements Runnable {
  final aq protocol;
  final WebViewContainer container;

  BackgroundEventTask(aq protocol, WebViewContainer container) {
    this.protocol = protocol;
    this.container = container;
  }

  @Override
  public final void run() {
    // A missing container or web view skips the background event; errors from loadUrl here are not
    // caught.
    if(this.container != null) {
      if(this.container.webView != null) {
        com.chartboost.sdk.a.a.a("CBWebViewProtocol", "Calling native to javascript: " + "javascript:Chartboost.EventHandler.handleNativeEvent(\"onBackground\", \"\")");
        // A javascript: URL runs the script inside the page that is already loaded instead of
        // navigating away from it.
        this.container.webView.loadUrl("javascript:Chartboost.EventHandler.handleNativeEvent(\"onBackground\", \"\")");
      }
    }
  }
}
