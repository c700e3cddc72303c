package support;

import com.cyvelio.roulettekicker.MainActivity;

import concurrent.TaskCompletion;

import holders.ReviewManagerHolder;

import java.util.function.Consumer;

import mapping.PriorityMapper;

/**
 * Completion listener of the in-app review task; the event store also uses it to build a
 * transport context (backend name, priority, extras).
 */
public final class ConsentRequest implements Consumer<TaskCompletion> {
    public MainActivity activity;
    public ReviewManagerHolder manager;
    public String backendName;
    public PriorityMapper priority;
    public byte[] extras;

    public ConsentRequest() {}
    public ConsentRequest(MainActivity activity, ReviewManagerHolder manager, MainActivity host) {
        this.activity = activity;
        this.manager = manager;
    }
    // A review that can't be asked for shows nothing.
    @Override
    public final void accept(TaskCompletion task) {
        if (task.isSuccessful()) manager.launchReviewFlow(activity, task.result);
    }
    public final ConsentRequest setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }
    public final ConsentRequest setPriority(PriorityMapper priority) {
        this.priority = priority;
        return this;
    }
    public final ConsentRequest build() {
        return this;
    }
}
