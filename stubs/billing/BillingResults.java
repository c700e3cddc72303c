package billing;

import play.ResultStatus;

/** Stand-in for the billing library's fixed results. */
public final class BillingResults {
    public static final ResultStatus OK = new ResultStatus(0, "");
    public static final ResultStatus USER_CANCELED = new ResultStatus(1, "The user canceled the purchase.");
    public static final ResultStatus ITEM_NOT_OWNED = new ResultStatus(8, "The item is not owned.");
    public static final ResultStatus SERVICE_TIMEOUT = new ResultStatus(-3, "The request timed out.");
    public static final ResultStatus SERVICE_DISCONNECTED = new ResultStatus(-1, "Service connection is disconnected.");
    public static final ResultStatus INVALID_PURCHASE_TOKEN = new ResultStatus(5, "Invalid purchase token.");
    public static final ResultStatus ACKNOWLEDGE_UNSUPPORTED = new ResultStatus(-2, "Acknowledging purchases is not supported.");
    public static final ResultStatus DEFAULT_RESULT = new ResultStatus(6, "");
    public static final ResultStatus SUBSCRIPTIONS_SUPPORTED = OK;
    public static final ResultStatus SUBSCRIPTIONS_UNSUPPORTED = new ResultStatus(-2, "Subscriptions are not supported.");
    public static final ResultStatus EMPTY_PRODUCT_TYPE = new ResultStatus(5, "Product type can't be empty.");
}
