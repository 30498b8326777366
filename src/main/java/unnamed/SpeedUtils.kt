package unnamed

import com.eltetix.video.view.speed.VideoSpeedView.SPEED

/**
 * Playback rate of each speed the pickers offer.
 */
object SpeedUtils {
    @JvmStatic
    fun intVal(speed: SPEED): Float = when (speed) {
        SPEED.P5 -> 0.5f
        SPEED.P75 -> 0.75f
        SPEED.PN -> 1.0f
        SPEED.P125 -> 1.25f
        SPEED.P15 -> 1.5f
        SPEED.P2 -> 2.0f
    }
}

/**
 * The label of a speed in the picker rows: its rate followed by "x" (0.5x ... 2.0x).
 */
fun SPEED.strVal(): String = SpeedUtils.intVal(this).toString() + "x"
