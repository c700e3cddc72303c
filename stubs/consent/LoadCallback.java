package consent;

import play.ResultStatus;

/** Stand-in for the consent library's form listener: told once, with the load error or with null when the form is dismissed. */
public interface LoadCallback {
    void onLoadFailure(ResultStatus error);
}
