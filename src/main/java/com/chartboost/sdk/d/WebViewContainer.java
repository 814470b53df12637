/*
 * Builds the view that shows HTML ad content: a web view inside webLayout, plus a hidden
 * fullScreenLayout, both also handed to the chrome client ao. The constructor wires the web view's
 * clients, starts loading the HTML, stores the current time in protocol.u and the activity's
 * requested orientation in protocol.K, then posts LoadTimeoutTask on a_3. The a(int, int) override
 * is empty.
 */
package com.chartboost.sdk.d;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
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
      // Web contents debugging is turned on only when bq.a(KITKAT) holds and the app is built
      // debuggable.
      if (bq.a(Build.VERSION_CODES.KITKAT) && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
          ap.setWebContentsDebuggingEnabled(true);
      }

      // Relative URLs inside the HTML resolve against protocol.p.
      this.webView.loadDataWithBaseURL(protocol.p, html, "text/html", "utf-8", null);
      this.webLayout.addView(this.webView);
      this.webView.getSettings().setSupportZoom(false);
      // This one params object is shared by webLayout, webView and fullScreenLayout.
      RelativeLayout.LayoutParams webLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      this.webLayout.setLayoutParams(webLayoutParams);
      this.webView.setLayoutParams(webLayoutParams);
      // A transparent background lets whatever is behind the container show through areas the HTML
      // leaves unpainted.
      this.webView.setBackgroundColor(Color.TRANSPARENT);
      // fullScreenLayout starts hidden and takes no layout space; ao already holds a reference to
      // it from above.
      this.fullScreenLayout.setVisibility(View.GONE);
      this.fullScreenLayout.setLayoutParams(webLayoutParams);
      this.addView(this.webLayout);
      this.addView(this.fullScreenLayout);
      // u takes the current time only after the HTML load has been started and both layouts are
      // attached.
      protocol.u = System.currentTimeMillis();
      if(context instanceof Activity) {
         // K keeps the orientation the activity asked for; a non-Activity context, such as the
         // application context, has none to read.
         protocol.K = ((Activity)context).getRequestedOrientation();
      } else {
         protocol.K = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
      }

     // Close the view if the HTML content has not loaded within three seconds.
     protocol.a_3.postDelayed(new LoadTimeoutTask(this, protocol), 3000L);
  }

  @Override
  protected final void a(int w, int h) {
  }
}
