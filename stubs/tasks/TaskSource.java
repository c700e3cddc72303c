package tasks;

import concurrent.TaskCompletion;

/** Stand-in for the review library's task source. */
public final class TaskSource {
    public final TaskCompletion task = new TaskCompletion(0);
}
