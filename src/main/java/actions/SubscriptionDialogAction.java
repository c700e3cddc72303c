package actions;

import com.cyvelio.roulettekicker.MainActivity;

import play.ResultListener;
import play.ResultStatus;

public final class SubscriptionDialogAction implements ResultListener {
    public final MainActivity activity;
    public final String sku;
    public final int kind;
    public SubscriptionDialogAction(MainActivity activity, String sku, int kind) {
        this.activity = activity;
        this.sku = sku;
        this.kind = kind;
    }
    // Once the new connection is set up, the purchase goes on as on a ready connection.
    @Override
    public final void onResult(ResultStatus result) {
        if (result.responseCode == 0) activity.queryPurchases(sku.toLowerCase());
    }
}
