package gms.client;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

/**
 * Maps a status to an exception, using the resolvable type when the status has a resolution.
 */
public abstract class ApiExceptionUtil {
    public static ApiException fromStatus(Status status) {
        // The resolvable type lets a caller launch the status's resolution PendingIntent.
        return status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status);
    }
}
