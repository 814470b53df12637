/*
 * Implements the b.k callback for one queued request held with its LoadManager. Each callback
 * becomes an ActionTask with a numeric action code, run through the manager's a_3 with the item's
 * location. The event-taking a(event) marks the event and hands it to manager.f before it may call
 * b(event), which queues action 5. The failure path posts notification 11 before queuing action 6.
 */
package com.chartboost.sdk.d;

import java.util.Objects;

final class ImpressionCallback implements com.chartboost.sdk.b.k {
  private final com.chartboost.sdk.requests.LoadManager manager;
  private final com.chartboost.sdk.requests.QueueItem item;

  ImpressionCallback(com.chartboost.sdk.requests.LoadManager manager, com.chartboost.sdk.requests.QueueItem item) {
    this.manager = manager;
    this.item = item;
  }

  @Override
  public final void a(com.chartboost.sdk.b.h event) {
    // m is set to 1 before f receives the event.
    event.m = 1;
    this.manager.f.a(event);
    // b(event) runs only when sessionInfo.type is 0 and neither event.o nor event.r.b is 1.
    if(this.manager.sessionInfo.type == 0 && event.o != 1 && event.r.b != 1) {
      // b(event) both sets event.u and queues action 5; when the condition fails, neither happens
      // on this call.
      this.b(event);
    }

  }

  @Override
  public final void a() {
    // Action codes 5, 6 and 7 all run on a_3 with the request's location; only 6 carries an error.
    this.manager.a_3.execute(new com.chartboost.sdk.requests.ActionTask(Objects.requireNonNull(this.manager), 7, this.item.location, this.item, null));
  }

  @Override
  public final void b(com.chartboost.sdk.b.h event) {
    // u is set before the action-5 task is queued, so it is already true when that task runs.
    event.u = true;
    this.manager.a_3.execute(new com.chartboost.sdk.requests.ActionTask(Objects.requireNonNull(this.manager), 5, this.item.location, this.item, null));
  }

  @Override
  public final void a(com.chartboost.sdk.b.h event, com.chartboost.sdk.model.ImpressionError error) {
    // Notification 11 with the event goes out before the failure task is queued.
    com.chartboost.sdk.l notification = new com.chartboost.sdk.l(Objects.requireNonNull(this.manager.f), 11);
    notification.d = event;
    com.chartboost.sdk.x.b(notification);
    this.manager.a_3.execute(new com.chartboost.sdk.requests.ActionTask(Objects.requireNonNull(this.manager), 6, this.item.location, this.item, error));
  }
}
