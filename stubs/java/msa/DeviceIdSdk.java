package msa;

import android.content.Context;

/**
 * Stand-in for the MSA device-id SDK (the OAID/VAID service of Chinese Android phones), which is not
 * served. Robolectric's device has no such service, so every request answers "not supported".
 */
public class DeviceIdSdk {

    public interface Listener {
        void onIds(boolean supported, String oaid, String vaid);
    }

    public static void requestIds(Context context, Listener listener) {
        listener.onIds(false, null, null);
    }
}
