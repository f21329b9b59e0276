/*
 * Stand-in for the Batch push SDK's configuration (com.batch.android.Config): holds the API key.
 */
package com.batch.android;

public class Config {

    private final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
