/*
 * Single boolean query that pre-draw listeners poll to decide whether to hold back drawing.
 */
package app.predraw;

public interface ReadyCheck {

    boolean isReady();

}
