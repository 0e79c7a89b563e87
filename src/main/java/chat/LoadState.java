/*
 * The three states a load can be in: finished, in progress, or failed.
 */
package chat;

public enum LoadState {

    LOADING_FINISHED,

    LOADING,

    LOADING_FAILED;

}
