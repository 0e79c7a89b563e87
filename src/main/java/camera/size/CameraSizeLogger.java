/*
 * Holds one static logger, tagged CameraSizeStrategy, for shared use.
 */
package camera.size;

import app.log.Logger2;


/**
 * 相机尺寸策略日志
 */
public final class CameraSizeLogger {

    public static final Logger2 logger = Logger2.getLogger("CameraSizeStrategy");

}
