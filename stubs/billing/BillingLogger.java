package billing;

/** Stand-in for the billing library's event logger type; compat.BillingEventLogger writes the events. */
public interface BillingLogger {
}
