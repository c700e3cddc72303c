package consent;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the consent library's form state: the listener not yet told. */
public final class AdStateHolder {
    public final AtomicReference<LoadCallback> pendingCallback = new AtomicReference<>();
}
