// Stand-in for ROME for Android's FeedException (not served): carries rome 1.0's.
package com.google.code.rome.android.repackaged.com.sun.syndication.io;

/**
 * Lacks ROME's message-only constructor.
 */
public class FeedException extends Exception {
    public FeedException(String message, Throwable cause) {
        super(message, cause);
    }
}
