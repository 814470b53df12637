/*
 * Runs once, three seconds after a WebViewContainer is built, to end a load that has not finished.
 * It reads every value through the container's own protocol reference, not through the protocol
 * field it also holds.
 */
package com.chartboost.sdk.d;

final class LoadTimeoutTask implements Runnable {
  final WebViewContainer container;
  final aq protocol;

  LoadTimeoutTask(WebViewContainer container, aq protocol) {
    this.container = container;
    this.protocol = protocol;
  }

  @Override
  public final void run() {
    // If protocol.w is still false when this runs, the load counts as timed out: reported through
    // protocol.l, then ended with ERROR_LOADING_WEB_VIEW.
    if(!this.container.protocol.w) {
      com.chartboost.sdk.a.a.a("CBWebViewProtocol", "Webview seems to be taking more time loading the html content, so closing the view.");
      // The report carries a_3's name, g.n and the ad id of g.r, with the same message text as the
      // log line above.
      this.container.protocol.l.a(this.container.protocol.g.a_3.getName(), this.container.protocol.g.n, this.container.protocol.g.r.adId, "Webview seems to be taking more time loading the html content, so closing the view.");
      this.container.protocol.a(com.chartboost.sdk.model.ImpressionError.ERROR_LOADING_WEB_VIEW);
    }

  }
}
