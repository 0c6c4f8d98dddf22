/*
 * Holds the ordered list of activation server base URLs, so the first entry is the one tried
 * first.
 */
package com.taltator.flitrack.vts;

/**
 * Fallback activation servers. Activation moves to the next one after each connection error.
 */
public class ServerList {
    public static String[] servers = {
            "http://127.0.0.1:8787/",
            "http://localhost:8787/",
            "http://127.0.0.1:8788/"
    };
}
