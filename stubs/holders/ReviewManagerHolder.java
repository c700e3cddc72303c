package holders;

import android.app.Activity;
import android.content.Intent;

import review.ReviewRequester;

/** Stand-in for the review library's manager: the review flow is the store's review screen. */
public final class ReviewManagerHolder {
    public final Object delegate;

    public ReviewManagerHolder(ReviewRequester requester) {
        this.delegate = requester;
    }

    public final void launchReviewFlow(Activity activity, Object reviewInfo) {
        activity.startActivity((Intent) reviewInfo);
    }
}
