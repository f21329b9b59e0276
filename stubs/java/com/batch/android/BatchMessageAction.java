/*
 * Stand-in for the Batch push SDK's in-app message action (com.batch.android.BatchMessageAction).
 * The stand-in shows no in-app messages, so no action is ever created.
 */
package com.batch.android;

public class BatchMessageAction {
}
