/*
 * Callback contract with one argument-free method, onAdLoaded, for implementers to supply.
 */
package app.ad;

public interface AdLoadListener {

    void onAdLoaded();
}
