/*
 * Wraps a listener so that a result is delivered to it, then the proxy removes itself from its
 * client's collection of proxies. Subclasses supply onResult for delivery and onFailure.
 * deliverResult takes the listener under the proxy's lock and logs a warning if the proxy was
 * already delivered. It calls onResult outside the lock, marks the proxy delivered, then
 * unregisters it, which clears the listener.
 */
package gms.client;

import android.util.Log;

public abstract class CallbackProxy<L> {
    private L listener;
    private boolean delivered;

    final GmsClient client;

    public CallbackProxy(GmsClient client, L listener) {
        this.client = client;
        this.listener = listener;
        delivered = false;
    }

    /**
     * Deliver the result to the underlying listener.
     */
    public final void deliverResult() {
        L listener;
        synchronized (this) {
            listener = this.listener;
            if (delivered) {
                String valueOf = String.valueOf(toString());
                StringBuilder sb2 = new StringBuilder(valueOf.length() + 47);
                sb2.append("Callback proxy ");
                sb2.append(valueOf);
                sb2.append(" being reused. This is not safe.");
                Log.w("GmsClient", sb2.toString());
            }
        }
        // onResult runs outside the proxy's lock so listener code cannot block clearListener; a
        // listener cleared earlier means no callback at all.
        if (listener != null) {
            onResult(listener);
        }
        synchronized (this) {
            delivered = true;
        }
        unregister();
    }

    /**
     * Clear the listener.
     */
    public final void clearListener() {
        synchronized (this) {
            listener = null;
        }
    }

    /**
     * Unregister this proxy.
     */
    public final void unregister() {
        clearListener();
        // Removal is synchronized on the client's proxy collection itself, so other code must lock
        // that same object when changing it.
        synchronized (GmsClient.getCallbackProxies(client)) {
            GmsClient.getCallbackProxies(client).remove(this);
        }
    }

    protected abstract void onResult(L listener);

    protected abstract void onFailure();
}
