/*
 * Runnable that casts the view field of its n.AlertDialogBuilder holder to CameraView and calls
 * b() on it, so the call can be posted and run later.
 */
package app.camera3;

import com.syronix.camel.cameraview.CameraView;

public final class CameraViewTask implements Runnable {

    @Override
    public final void run() {
        // Both branches do the same work for any kind value.
        switch (kind) {
            case 0:
                {
                    CameraView mCameraView = (CameraView) holder.view;
                    mCameraView.b();
                }
                break;
            default:
                CameraView mCameraView = (CameraView) holder.view;
                mCameraView.b();
                break;

        }
    }

    public final n.AlertDialogBuilder holder;

    public final int kind;


    /**
     * Stores the builder whose view field is read on run, and the int that selects the switch
     * branch.
     */
    public CameraViewTask(n.AlertDialogBuilder tryCameraView, int doTryCameraView) {
        this.kind = doTryCameraView;
        this.holder = tryCameraView;
    }
}
