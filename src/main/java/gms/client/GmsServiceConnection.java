/*
 * Binds a GmsClient to its service broker. When connected with a non-null binder, it stores the
 * broker under the client's broker lock and posts a binding result for its connectionId; a null
 * binder reports connection failure code 16 instead. When disconnected, it clears the broker under
 * the same lock and sends message 6 to the client's handler with the connectionId.
 */
package gms.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.IGmsServiceBroker;

public final class GmsServiceConnection implements ServiceConnection {
	private final int connectionId;
	final GmsClient client;

	public GmsServiceConnection(GmsClient client, int connectionId) {
		this.client = client;
		this.connectionId = connectionId;
	}

	/**
	 * Handle service connection.
	 */
	public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		GmsClient client = this.client;
		if (iBinder == null) {
			GmsClient.reportConnectionFailure(client, 16);
		} else {
			synchronized (GmsClient.getServiceBrokerLock(client)) {
				GmsClient gmsClient = this.client;
				// queryLocalInterface returns the broker object itself when the service runs in
				// this process; otherwise it is null, and the binder is wrapped in a
				// GmsServiceBrokerProxy for remote calls.
				IInterface queryLocalInterface =
						iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
				GmsClient.setServiceBroker(gmsClient,
						(queryLocalInterface == null || !(queryLocalInterface instanceof IGmsServiceBroker))
								? new GmsServiceBrokerProxy(iBinder) : (IGmsServiceBroker) queryLocalInterface);
			}
			this.client.postServiceBinding(0, null, connectionId);
		}
	}

	/**
	 * Handle service disconnection.
	 */
	public final void onServiceDisconnected(ComponentName componentName) {
		synchronized (GmsClient.getServiceBrokerLock(client)) {
			GmsClient.setServiceBroker(client, null);
		}
		Handler handler = client.handler;
		// obtainMessage packs the connectionId as arg1 and 1 as arg2 with what = 6.
		handler.sendMessage(handler.obtainMessage(6, connectionId, 1));
	}
}
