/*
 * Handles a failed consent-information update by handing its status to DbFunction.logError;
 * nothing is retried or shown here.
 */
package web;

import app.web.DbFunction;

import consent.LoadCallback;

import play.ResultStatus;

public final class FailureCallback implements LoadCallback {
    public final int kind;
    public FailureCallback(int kind) {this.kind = kind;}
    // The consent information could not be updated.
    @Override
    public final void onLoadFailure(ResultStatus error) {
        DbFunction.logError(error);
    }
}
