package camera.size;

import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

/**
 * 相机尺寸策略日志
 */
public final class CameraSizeLogger {

    /**
     * Shared logger under the tag CameraSizeStrategy, so all size strategy messages filter
     * together.
     */
    public static final Logger logger = LoggerFactory.getLogger("CameraSizeStrategy");

}
