package concurrent;

import java.util.ArrayList;
import java.util.function.Consumer;

/** Stand-in for the review library's task: completes once, then tells its listeners. */
public final class TaskCompletion {
    public final int kind;
    public Object result;
    public Exception exception;
    private boolean complete;
    private final ArrayList<Consumer<TaskCompletion>> listeners = new ArrayList<>();

    public TaskCompletion(int kind) {
        this.kind = kind;
    }

    /**
     * Completing twice just overwrites the result; the library's task source throws once the task
     * is complete.
     */
    public final void setResult(Object result) {
        this.result = result;
        finish();
    }

    public final void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    public final boolean isSuccessful() {
        return complete && exception == null;
    }

    public final void addOnCompleteListener(Consumer<TaskCompletion> listener) {
        if (complete) {
            listener.accept(this);
        } else {
            listeners.add(listener);
        }
    }

    private void finish() {
        complete = true;
        for (Consumer<TaskCompletion> listener : listeners) {
            listener.accept(this);
        }
        listeners.clear();
    }
}
