package ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Te;
import com.google.android.gms.internal.ads.nw;

/** Stand-in for the ads library's banner listener: logs each event. */
public final class RemoteAdListener {
    public void onAdFailedToLoadWithError(nw error) throws RemoteException {
        Te.b("Ad failed to load: " + error);
    }

    public void onAdFailedToLoad(int code) throws RemoteException {
        Te.b("Ad failed to load: " + code);
    }

    public void onAdResized() throws RemoteException {
        Te.b("Ad resized");
    }

    public void onAdClicked() throws RemoteException {
        Te.b("Ad clicked");
    }

    public void onAdLeftApplication() throws RemoteException {
        Te.b("Ad left application");
    }
}
