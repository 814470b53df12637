package com.chartboost.sdk.d;

final class av implements Runnable {
  final au b;
  final aq a_3;

  av(au container, aq protocol) {
    this.b = container;
    this.a_3 = protocol;
  }

  @Override
  public final void run() {
    // If g.w is still false when this runs, the load counts as timed out: reported through g.l,
    // then ended with ERROR_LOADING_WEB_VIEW.
    if(!this.b.g.w) {
      com.chartboost.sdk.a.a.a("CBWebViewProtocol", "Webview seems to be taking more time loading the html content, so closing the view.");
      this.b.g.l.a(this.b.g.g.a_3.getName(), this.b.g.g.n, this.b.g.g.r.adId, "Webview seems to be taking more time loading the html content, so closing the view.");
      this.b.g.a(com.chartboost.sdk.model.ImpressionError.ERROR_LOADING_WEB_VIEW);
    }

  }
}
