package billing;

import com.google.android.gms.internal.play_billing.O0_2;
import com.google.android.gms.internal.play_billing.O_2;
import com.google.android.gms.internal.play_billing.R0_2;
import com.google.android.gms.internal.play_billing.U0_2;

import play.ResultStatus;

/** Stand-in for the billing library's log events: reason, operation and result of each call. */
public final class BillingLogs {
    public static O0_2 failureEvent(int reason, int operation, ResultStatus result) {
        O_2 resultBuilder = U0_2.q();
        U0_2.n((U0_2) resultBuilder.k, result.responseCode);
        U0_2.o((U0_2) resultBuilder.k, result.debugMessage);
        U0_2.p((U0_2) resultBuilder.k, reason);
        O_2 eventBuilder = O0_2.r();
        O0_2.o((O0_2) eventBuilder.k, (U0_2) resultBuilder.a());
        O0_2.q((O0_2) eventBuilder.k, operation);
        return (O0_2) eventBuilder.a();
    }

    public static R0_2 successEvent(int operation) {
        O_2 eventBuilder = R0_2.p();
        R0_2.o((R0_2) eventBuilder.k, operation);
        return (R0_2) eventBuilder.a();
    }
}
