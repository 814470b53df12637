package com.chartboost.sdk.d;

final class av implements Runnable {
  final WebViewContainer b;
  final aq a_3;

  av(WebViewContainer container, aq protocol) {
    this.b = container;
    this.a_3 = protocol;
  }

  @Override
  public final void run() {
    // If g.w is still false when this runs, the load counts as timed out: reported through g.l,
    // then ended with ERROR_LOADING_WEB_VIEW.
    if(!this.b.protocol.w) {
      com.chartboost.sdk.a.a.a("CBWebViewProtocol", "Webview seems to be taking more time loading the html content, so closing the view.");
      this.b.protocol.l.a(this.b.protocol.g.a_3.getName(), this.b.protocol.g.n, this.b.protocol.g.r.adId, "Webview seems to be taking more time loading the html content, so closing the view.");
      this.b.protocol.a(com.chartboost.sdk.model.ImpressionError.ERROR_LOADING_WEB_VIEW);
    }

  }
}
