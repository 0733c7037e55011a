// Stand-in for the Pushe push notification service (co.ronash.pushe), which no reachable
// registry serves: only the members this app calls. No push service is run; it only logs.
package co.ronash.pushe;

import android.content.Context;
import android.util.Log;

public final class Pushe {

    private static final String TAG = "Pushe";

    private Pushe() {
    }

    public static void initialize(Context context, boolean flag) {
        Log.i(TAG, "initialize(" + flag + "): push service stand-in, nothing is started");
    }
}
