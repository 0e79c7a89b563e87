/*
 * Surface holder callback that ignores surface creation, changes and destruction; CameraChecker
 * attaches one shared instance to its probe SurfaceView.
 */
package camera;

import android.view.SurfaceHolder;

public final class SurfaceStateCallback implements SurfaceHolder.Callback {

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // 故意留空，表面创建完毕
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // 故意留空，表面数据改变了
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // 故意留空，表面销毁了
    }
}
