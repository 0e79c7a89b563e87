package android.support.v4.media.session;

import androidx.media.y_2;

import ub.i_2;

class MediaSessionCompat$MediaSessionImplBase$1 extends i_2 {
    public void onVolumeChanged(y_2 volumeProvider) {
        throw null;
    }
}
