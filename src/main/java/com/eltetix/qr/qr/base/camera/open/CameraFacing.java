/*
 * Names the two camera directions, back and front.
 */
package com.eltetix.qr.qr.base.camera.open;

public enum CameraFacing {
  BACK, FRONT
}
