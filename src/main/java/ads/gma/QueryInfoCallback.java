/*
 * Receives the outcome of query generation for one ad unit and passes it on to a c_2 owner.
 */
package ads.gma;

import androidx.appcompat.app.c_2;

import app.tools.MultiCallback;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import result.AlertDialogBuilder;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    public final String adUnitId;
    public final int mode;
    public final c_2 owner;

    public QueryInfoCallback(String adUnitId, c_2 owner, int mode) {
        this.mode = mode;
        this.adUnitId = adUnitId;
        this.owner = owner;
    }

    @Override // com.google.android.gms.ads.query.QueryInfoGenerationCallback
    public final void onSuccess(QueryInfo queryInfo) {
        // On success the owner gets the ad unit id, the query string and the whole QueryInfo.
        this.owner.s(this.adUnitId, queryInfo.getQuery(), queryInfo);
    }

    /**
     * The owner's w field must hold an AlertDialogBuilder and u a MultiCallback, or these casts
     * throw; the message is stored before release.
     */
    @Override // com.google.android.gms.ads.query.QueryInfoGenerationCallback
    public final void onFailure(String errorMessage) {
        ((AlertDialogBuilder) this.owner.w).errorMessage = errorMessage;
        ((MultiCallback) this.owner.u).release();
    }
}
