package com.chartboost.sdk.d;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.RelativeLayout;

public final class WebViewContainer extends com.chartboost.sdk.t {
  public RelativeLayout webLayout;
  public RelativeLayout fullScreenLayout;
  public ap webView;
  public ao chromeClient;
  final aq protocol;

  public WebViewContainer(aq protocol, Context context, String html) {
      super(protocol, context);
      this.protocol = protocol;
      this.setFocusable(false);
      com.chartboost.sdk.w.a();
      this.webLayout = com.chartboost.sdk.w.a(new RelativeLayout(context));
      this.fullScreenLayout = com.chartboost.sdk.w.a(new RelativeLayout(context));
      this.webView = com.chartboost.sdk.w.a(new ap(context));
      com.chartboost.sdk.x.a(context, this.webView, protocol.n);
      this.webView.setWebViewClient(new at(protocol, (byte)0));
      this.chromeClient = com.chartboost.sdk.w.a(new ao(this.webLayout, this.fullScreenLayout, this.webView, protocol, protocol.a_3));
      this.webView.setWebChromeClient(this.chromeClient);
      bq.a();
      // Web contents debugging is turned on only when bq.a(19) holds and the app is built
      // debuggable.
      if (bq.a(19) && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
          ap.setWebContentsDebuggingEnabled(true);
      }

      // Relative URLs inside the HTML resolve against protocol.p.
      this.webView.loadDataWithBaseURL(protocol.p, html, "text/html", "utf-8", null);
      this.webLayout.addView(this.webView);
      this.webView.getSettings().setSupportZoom(false);
      // -1 is MATCH_PARENT for both dimensions; this one params object is shared by webLayout, webView and fullScreenLayout.
      RelativeLayout.LayoutParams webLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
      this.webLayout.setLayoutParams(webLayoutParams);
      this.webView.setLayoutParams(webLayoutParams);
      // 0 is fully transparent, so whatever lies behind the web view shows through.
      this.webView.setBackgroundColor(0);
      // 8 is View.GONE, so fullScreenLayout takes no layout space until made visible.
      this.fullScreenLayout.setVisibility(8);
      this.fullScreenLayout.setLayoutParams(webLayoutParams);
      this.addView(this.webLayout);
      this.addView(this.fullScreenLayout);
      protocol.u = System.currentTimeMillis();
      if(context instanceof Activity) {
         // -1 matches SCREEN_ORIENTATION_UNSPECIFIED, used when there is no Activity to read from.
         protocol.K = ((Activity)context).getRequestedOrientation();
      } else {
         protocol.K = -1;
      }

     // Close the view if the HTML content has not loaded within three seconds.
     protocol.a_3.postDelayed(new LoadTimeoutTask(this, protocol), 3000L);
  }

  @Override
  protected final void a(int w, int h) {
  }
}
