package unnamed;

import android.net.Uri;
import androidx.annotation.NonNull;

/**
 * Used to notify success or failure of cropping
 */
public interface CropCallback {

    /**
     * @param imageUri            Uri来自大图的图像
     * @param offsetX             裁剪矩形在原始图像坐标中的偏移量X
     * @param offsetY             裁剪矩形在原始图像坐标中的偏移Y
     * @param imageWidth          裁剪图像宽度, 裁剪宽度在原始图像坐标
     * @param imageHeight         裁剪的图像高度,裁剪高度在原始图像坐标
     */
    public void onBitmapCropped(@NonNull Uri imageUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    /**
     *@param t 解释裁剪失败原因
     */
    public void onCropFailure(@NonNull Throwable t);
}
