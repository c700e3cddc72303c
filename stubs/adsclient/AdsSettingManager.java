package adsclient;

import adrequest.AdRequestSettings;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zb;

import java.util.ArrayList;

/**
 * Stand-in for the ads library's setting manager. No ads service is here: the manager that the
 * service would hand back is this object, and initializing only tells the listeners.
 */
public final class AdsSettingManager {
    private static final AdsSettingManager INSTANCE = new AdsSettingManager();

    public final Object lock = new Object();
    public final Object setupLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    public AdsSettingManager manager;
    public final AdRequestSettings requestSettings = new AdRequestSettings();
    private Runnable initializationListener;

    public static AdsSettingManager getInstance() {
        return INSTANCE;
    }

    public final void ensureManager(Context context) throws RemoteException {
        if (manager == null) {
            manager = this;
        }
    }

    public final void setInitializationListener(InitializationCallback listener) throws RemoteException {
        initializationListener = listener;
    }

    public final void registerAdapterFactory(zb factory) throws RemoteException {
    }

    public final void setRequestConfiguration(RequestSettingsParcel parcel) throws RemoteException {
    }

    public final void initializeOnCurrentThread(Context context) {
        if (initializationListener != null) {
            initializationListener.run();
        }
    }

    /** Marks initialization done and tells each waiting listener once. */
    public final void reportInitialized() {
        ArrayList<Runnable> waiting;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : waiting) {
            listener.run();
        }
    }
}
