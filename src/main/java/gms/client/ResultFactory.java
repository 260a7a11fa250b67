package gms.client;

import com.google.android.gms.common.api.Status;

import gms.api.ResolvableStatusException;
import gms.api.StatusException;

/**
 * Maps a status to an exception, using the resolvable type when status.q() is true.
 */
public abstract class ResultFactory {
    public static StatusException createResult(Status status) {
        return status.q() ? new ResolvableStatusException(status) : new StatusException(status);
    }
}
