package gms.client;

import android.content.Intent;

import gms.lifecycle.FragmentHost;

/**
 * Fragment variant of the start task; a null intent makes it a no-op.
 */
final class FragmentStartTask extends BaseStartTask {
    final FragmentHost fragment;
    final Intent intent;

    FragmentStartTask(Intent intent, FragmentHost fragment, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        Intent intent = this.intent;
        if (intent != null) {
            // Always uses request code 2; the constructor's requestCode argument is not stored.
            fragment.startActivityForResult(intent, 2);
        }
    }
}
