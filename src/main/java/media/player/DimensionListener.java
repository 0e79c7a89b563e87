/*
 * Callback that receives a new width and height pair.
 */
package media.player;

public interface DimensionListener {
    void onDimensionsChanged(int width, int height);
}
