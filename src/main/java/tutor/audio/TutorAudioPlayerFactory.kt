/*
 * Supplies new TutorAudioPlayer instances as the lazy initializer for the shared player.
 */
package tutor.audio

object TutorAudioPlayerFactory : Function0<TutorAudioPlayer> {
    override fun invoke(): TutorAudioPlayer {
        return TutorAudioPlayer()
    }
}
