package com.chartboost.sdk.d;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.RelativeLayout;

public final class au extends com.chartboost.sdk.t {
  public RelativeLayout e;
  public RelativeLayout f;
  public ap c;
  public ao d;
  final aq g;

  public au(aq protocol, Context context, String html) {
      super(protocol, context);
      this.g = protocol;
      this.setFocusable(false);
      com.chartboost.sdk.w.a();
      this.e = com.chartboost.sdk.w.a(new RelativeLayout(context));
      this.f = com.chartboost.sdk.w.a(new RelativeLayout(context));
      this.c = com.chartboost.sdk.w.a(new ap(context));
      com.chartboost.sdk.x.a(context, this.c, protocol.n);
      this.c.setWebViewClient(new at(protocol, (byte)0));
      this.d = com.chartboost.sdk.w.a(new ao(this.e, this.f, this.c, protocol, protocol.a_3));
      this.c.setWebChromeClient(this.d);
      bq.a();
      // Web contents debugging is turned on only when bq.a(19) holds and the app is built
      // debuggable.
      if (bq.a(19) && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
          ap.setWebContentsDebuggingEnabled(true);
      }

      // Relative URLs inside the HTML resolve against protocol.p.
      this.c.loadDataWithBaseURL(protocol.p, html, "text/html", "utf-8", null);
      this.e.addView(this.c);
      this.c.getSettings().setSupportZoom(false);
      // -1 is MATCH_PARENT for both dimensions; this one params object is shared by e, c and f.
      RelativeLayout.LayoutParams webLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
      this.e.setLayoutParams(webLayoutParams);
      this.c.setLayoutParams(webLayoutParams);
      // 0 is fully transparent, so whatever lies behind the web view shows through.
      this.c.setBackgroundColor(0);
      // 8 is View.GONE, so f takes no layout space until made visible.
      this.f.setVisibility(8);
      this.f.setLayoutParams(webLayoutParams);
      this.addView(this.e);
      this.addView(this.f);
      protocol.u = System.currentTimeMillis();
      if(context instanceof Activity) {
         // -1 matches SCREEN_ORIENTATION_UNSPECIFIED, used when there is no Activity to read from.
         protocol.K = ((Activity)context).getRequestedOrientation();
      } else {
         protocol.K = -1;
      }

     // Close the view if the HTML content has not loaded within three seconds.
     protocol.a_3.postDelayed(new av(this, protocol), 3000L);
  }

  @Override
  protected final void a(int w, int h) {
  }
}
