package scheduling;

import java.util.HashMap;
import java.util.Map;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.background.greedy.GreedyScheduler;
import androidx.work.impl.model.WorkSpec;

/**
 * Keeps one pending delayed runnable per work id and hands the work to the
 * scheduler once its delay has passed.
 */
public class DelayedWorkTracker {
    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    final GreedyScheduler greedyScheduler;

    private final RunnableScheduler runnableScheduler;
    private final Map<String, Runnable> runnables;

    public DelayedWorkTracker(GreedyScheduler greedyScheduler, RunnableScheduler runnableScheduler) {
        this.greedyScheduler = greedyScheduler;
        this.runnableScheduler = runnableScheduler;
        this.runnables = new HashMap<>();
    }

    public void schedule(final WorkSpec workSpec) {
        // Cancelling any earlier runnable for this id first keeps at most one pending dispatch per
        // work id, so rescheduling replaces the old run instead of adding a second.
        Runnable runnable = runnables.remove(workSpec.id);
        if (runnable != null) {
            runnableScheduler.cancel(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                Logger.get().debug(TAG,
                        String.format("Scheduling work %s", workSpec.id));
                greedyScheduler.schedule(workSpec);
            }
        };
        // The runnable is stored before it is scheduled so that unschedule(id) can always find the
        // instance the runnableScheduler holds.
        runnables.put(workSpec.id, runnable);
        long now = System.currentTimeMillis();
        // The delay is the absolute next run time minus now, e.g. a run time 5000 ms ahead gives
        // 5000; a run time already past gives a negative delay.
        long delay = workSpec.calculateNextRunTime() - now;
        runnableScheduler.scheduleWithDelay(delay, runnable);
    }

    public void unschedule(String workSpecId) {
        // Cancelling an unknown or already removed id is a no-op.
        Runnable runnable = runnables.remove(workSpecId);
        if (runnable != null) {
            runnableScheduler.cancel(runnable);
        }
    }
}
