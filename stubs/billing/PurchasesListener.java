package billing;

import java.util.List;

import play.ResultStatus;

/** Stand-in for the billing library's purchases listener. */
public interface PurchasesListener {
    void onBillingResult(ResultStatus result, List purchases);
}
