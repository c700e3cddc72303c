package acknowledge;

/** Stand-in for the billing library's acknowledgement parameters. */
public final class AcknowledgeParams {
    public String purchaseToken;
}
