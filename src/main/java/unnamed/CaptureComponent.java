/*
 * Gives access to the scan beep, inactivity timer, camera and ambient-light managers.
 */
package unnamed;

public interface CaptureComponent {
  //扫描声音
  BeepManager getBeepManager();

  //闲置功能，监听活动时间
  InactivityTimer getInactivityTimer();

  //相机管理
  CameraManager getCameraManager();

  //环境光监听
  AmbientLightManager getAmbientLightManager();

}
