/*
 * Receives the left and right dialog button clicks that DialogButtonListener forwards.
 */
package app.dialog;

public interface ButtonClickCallback {

    void OnLeftButtonClick();
    void OnRightButtonClick();
}
