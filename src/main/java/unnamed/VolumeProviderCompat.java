/*
 * Wraps the platform VolumeProvider behind a plain Object and forwards its volume requests to a
 * VolumeCallback. setCurrentVolume casts back to VolumeProvider, so it accepts only objects
 * created by createVolumeProvider.
 */
package unnamed;

import android.media.VolumeProvider;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class VolumeProviderCompat {
  private VolumeProviderCompat() {}

  // Create the actual volume provider.
  public static Object createVolumeProvider(int volumeControl, int maxVolume, int currentVolume,
      final VolumeCallback callback) {
    // Both overrides pass the system's request straight to the callback, which must be non-null.
    return new VolumeProvider(volumeControl, maxVolume, currentVolume) {
      @Override
      public void onAdjustVolume(int direction) {
        callback.onAdjustVolume(direction);
      }

      @Override
      public void onSetVolumeTo(int volume) {
        callback.onSetVolumeTo(volume);
      }
    };
  }

  // Update the current volume
  public static void setCurrentVolume(Object provider, int currentVolume) {
    ((VolumeProvider)provider).setCurrentVolume(currentVolume);
  }

  public interface VolumeCallback {
    void onAdjustVolume(int direction);

    void onSetVolumeTo(int volume);
  }

}
