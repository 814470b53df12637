package com.fyber.cache.listener;

/**
 * <p>Listener notified about status changes</p>
 */
public interface StatusListener {

	/**
	 * <p>Called when the status changes</p>
	 * @param started Indicates if it was started (<code>true</code>) 
	 * or stopped (<code>false</code>)
	 */
	void onStatusChanged(boolean started);
}
