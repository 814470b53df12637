/*
 * Turns system connectivity broadcasts into control messages on the download service's message
 * handler. The first broadcast that carries network info is dropped. After that, a connected state
 * posts a delayed connection-changed message (1310) holding the service's current connection type.
 * Any other state posts a connectivity-lost message (1300) at the front of the queue.
 */
package com.fyber.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import com.fyber.cache.internal.ConnectionType;
import com.fyber.utils.Logger;

/**
 * Used to signal network connectivity changes to the download service.
 */
final class ConnectivityReceiver extends BroadcastReceiver {

	/**
	 * Discards the first received event
	 */
	private boolean skipInitial = true;
	
	/**
	 * Service whose messageHandler receives the posted messages and whose getConnectionType
	 * supplies the payload for 1310.
	 */
	final CacheVideoDownloadService service;
	
	ConnectivityReceiver(CacheVideoDownloadService service) {
        super();
		this.service = service;
    }
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
	    if(intent.getExtras() == null) {
            return;
        }

		final NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
		
		if(info == null) {
		    return;
        }
		
		// The flag is cleared only once an event with non-null network info arrives, so broadcasts
		// without extras or info do not use up the skip.
		if(skipInitial) {
            skipInitial = false;
        } else {
		    if(info.getState() == NetworkInfo.State.CONNECTED) {
		        ConnectionType connectionType = service.getConnectionType();
		        // If no connection type is reported, nothing is posted.
		        if(connectionType != null) {
                    // 1310: network connection changed
                    service.messageHandler.removeMessages(1310);
                    Logger.info("CacheVideoDownloadService", "Network connection changed to " + connectionType.name());
                    Message msg = service.messageHandler.obtainMessage(1310, connectionType);
                    service.messageHandler.sendMessageDelayed(msg, 1000);
                }
            } else {
                Logger.info("CacheVideoDownloadService", "Connectivity lost");
                
                // 1300: connectivity lost, placed at the front of the queue
                if(!service.messageHandler.hasMessages(1300)) {
                    // The hasMessages check keeps at most one pending 1300 message, however many
                    // disconnect events arrive.
                    final Message connectivityMessage = service.messageHandler.obtainMessage(1300);
                    service.messageHandler.sendMessageAtFrontOfQueue(connectivityMessage);
                }
            }
		}
	}
}
