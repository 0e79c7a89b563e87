/*
 * Subclasses VolumeProviderCompat.Callback so that volume changes reported by a provider reach
 * this single handler.
 */
package android.support.v4.media.session;

import androidx.media.VolumeProviderCompat;

class MediaSessionCompat$MediaSessionImplBase$1 extends VolumeProviderCompat.Callback {
    public void onVolumeChanged(VolumeProviderCompat volumeProvider) {
        throw null;
    }
}
