package adsclient;

/** Stand-in for the ads library's initialization listener: reports the end to the setting manager. */
public final class InitializationCallback implements Runnable {
    public final AdsSettingManager manager;

    public InitializationCallback(AdsSettingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.reportInitialized();
    }
}
