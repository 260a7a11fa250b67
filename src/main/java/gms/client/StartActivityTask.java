/*
 * A zag task whose zaa starts the held intent for result from an Activity with the request code
 * given at construction, and does nothing when the intent is null.
 */
package gms.client;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.internal.zag;

final class StartActivityTask extends zag {
    final Activity activity;
    final Intent intent;
    final int requestCode;

    StartActivityTask(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void zaa() {
        Intent intent = this.intent;
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
