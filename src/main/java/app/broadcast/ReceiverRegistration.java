/*
 * Ties a broadcast receiver's registration to two conditions, the active flag and a non-empty
 * listener set, registering a proxy receiver once either holds and unregistering it when both are
 * cleared; subclasses supply onReceive.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import support.BroadcastProxy;

import events.EventSink;

import java.util.HashSet;

public abstract class ReceiverRegistration
{
  public final EventSink sink;
  public final Context context;
  public final IntentFilter filter;

  public final HashSet<Object> listeners = new HashSet<>();
  public BroadcastProxy receiver = null;
  public volatile boolean active = false;

  public ReceiverRegistration(EventSink sink, IntentFilter filter, Context context)
  {
    this.sink = sink;
    this.filter = filter;

    // Prefers the application context so the registration outlives a shorter-lived passed context,
    // falling back to it when none is returned.
    Context mContext = context.getApplicationContext();
    this.context = mContext != null ? mContext : context;
  }

  // Registers the receiver while active or listened to, unregisters it otherwise
  public final void updateRegistration()
  {
    if ((active || !listeners.isEmpty()) && receiver == null) {
      receiver = new BroadcastProxy(this, 8);
      context.registerReceiver(receiver, filter);
    }

    if (!active && listeners.isEmpty() && receiver != null) {
      context.unregisterReceiver(receiver);
      receiver = null;
    }
  }

  public abstract void onReceive(Intent intent);

  /**
   * Synchronized so concurrent setActive calls cannot both see a null receiver and register twice.
   */
  public final synchronized void setActive(boolean state)
  {
    active = state;
    updateRegistration();
  }
}
