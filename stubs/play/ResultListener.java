package play;

/** Stand-in for the billing library's setup listener: told the connection's result. */
public interface ResultListener {
    void onResult(ResultStatus result);
}
