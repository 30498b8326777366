/*
 * Callback that receives a changed crop aspect ratio as a float.
 */
package unnamed;

public interface CropRatioListener { void onCropAspectRatioChanged(float f); }
