// Stand-in for com.google.android.gms.games.leaderboard.Leaderboards (Google Play Games services v1): a submitted
// score is kept in lastSubmittedScore (read by tests).
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public class Leaderboards {
    public interface SubmitScoreResult extends Result {
    }

    public long lastSubmittedScore = -1;

    /**
     * This only records the score locally; the real method sends it to the Play Games servers.
     */
    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        lastSubmittedScore = score;
    }

    public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
        lastSubmittedScore = score;
        return new PendingResult<SubmitScoreResult>(new SubmitScoreResult() {
        });
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }
}
