package remote;

import android.content.Intent;
import android.net.Uri;

import review.ReviewRequester;

import tasks.TaskSource;

/** Stand-in for the review library's request: the review info is the intent of the store's review screen. */
public final class RequestRunnable implements Runnable {
    public final ReviewRequester requester;
    public final TaskSource completion;
    public final int kind;

    public RequestRunnable(ReviewRequester requester, TaskSource source, TaskSource completion, int kind) {
        this.requester = requester;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Intent review = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requester.packageName));
        completion.task.setResult(review.setPackage(ReviewRequester.STORE_PACKAGE));
    }
}
