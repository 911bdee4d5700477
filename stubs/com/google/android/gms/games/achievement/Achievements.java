// Stand-in for com.google.android.gms.games.achievement.Achievements (Google Play Games services v1).
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class Achievements {
    /**
     * The client is ignored here; the real call throws unless the client is connected.
     */
    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }
}
