/*
 * Holds a client's message handler, its list of callback proxies and the service broker it is
 * bound to, with a separate lock object for the broker. Static accessors give package code access
 * to these fields. reportConnectionFailure and postServiceBinding turn connection events into
 * handler messages whose what codes are listed on the class.
 */
package gms.client;

import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.internal.IGmsServiceBroker;

import java.util.ArrayList;

/**
 * The client side of a broker service connection. Its handler gets the connection's messages:
 * 4 connection failed, 5 connection lost, 6 disconnected, 7 service bound.
 */
public abstract class GmsClient {
    final Handler handler;
    private final Object serviceBrokerLock = new Object();
    private final ArrayList<CallbackProxy<?>> callbackProxies = new ArrayList<>();
    private IGmsServiceBroker serviceBroker;

    protected GmsClient(Handler handler) {
        this.handler = handler;
    }

    static ArrayList<CallbackProxy<?>> getCallbackProxies(GmsClient client) {
        return client.callbackProxies;
    }

    static Object getServiceBrokerLock(GmsClient client) {
        return client.serviceBrokerLock;
    }

    static void setServiceBroker(GmsClient client, IGmsServiceBroker broker) {
        client.serviceBroker = broker;
    }

    static void reportConnectionFailure(GmsClient client, int statusCode) {
        boolean wasBound;
        // The broker is read under serviceBrokerLock; a non-null broker means the connection had
        // been bound.
        synchronized (client.serviceBrokerLock) {
            wasBound = client.serviceBroker != null;
        }
        // A failure after binding is sent as 5, connection lost, and one before binding as 4,
        // connection failed; arg1 is 0 and arg2 carries the status, so a bound client with status
        // 8 gets what 5, arg2 8.
        client.handler.sendMessage(client.handler.obtainMessage(wasBound ? 5 : 4, 0, statusCode));
    }

    protected final void postServiceBinding(int statusCode, Bundle resolution, int connectionId) {
        // Sent as what 7 with the connection id in arg1, the status in arg2 and the resolution
        // bundle as obj.
        handler.sendMessage(handler.obtainMessage(7, connectionId, statusCode, resolution));
    }
}
