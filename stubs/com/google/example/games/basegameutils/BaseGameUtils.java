// Stand-in for com.google.example.games.basegameutils.BaseGameUtils (play-games samples helper): there is nothing to
// resolve, so it reports that no resolution was started.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
                                                   int requestCode, String fallbackErrorMessage) {
        return false;
    }
}
