// Stand-in for ROME for Android's FetcherException (not served): carries rome-fetcher 1.0's.
package com.google.code.rome.android.repackaged.com.sun.syndication.fetcher;

/**
 * Lacks ROME's response-code constructor and getResponseCode.
 */
public class FetcherException extends Exception {
    public FetcherException(String message, Throwable cause) {
        super(message, cause);
    }
}
