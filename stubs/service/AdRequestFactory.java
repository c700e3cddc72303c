package service;

import tasks.TaskSource;

/** Stand-in for the review library's connection to the store app: runs each request at once. */
public final class AdRequestFactory {
    public final void submit(Runnable request, TaskSource source) {
        request.run();
    }
}
