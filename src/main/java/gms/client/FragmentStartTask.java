/*
 * A zag task whose zaa starts the held intent for result from a LifecycleFragment, always with
 * request code 2, and does nothing when the intent is null.
 */
package gms.client;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.zag;

final class FragmentStartTask extends zag {
    final LifecycleFragment fragment;
    final Intent intent;

    FragmentStartTask(Intent intent, LifecycleFragment fragment, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
    }

    @Override
    public final void zaa() {
        Intent intent = this.intent;
        if (intent != null) {
            fragment.startActivityForResult(intent, 2);
        }
    }
}
