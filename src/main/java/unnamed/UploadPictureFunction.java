/*
 * Works as an RxJava mapping step: it casts the incoming value to TimeBasicResponse, passes it
 * with the stored file name and image to UploadUtil.toActivityUploadResult, and emits the same
 * image object downstream.
 */
package unnamed;

import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.kjq.trend.entity.UploadImageBean;
import com.eltetix.kjq.trend.utils.UploadUtil;

import io.reactivex.functions.Function;

public final class UploadPictureFunction implements Function {

  public final String fileName;
  public final UploadImageBean image;

  public UploadPictureFunction(String fileName , UploadImageBean image) {
    this.fileName = fileName;
    this.image = image;
  }

  @Override
  public final Object apply(Object t1) throws Exception {
    TimeBasicResponse response = (TimeBasicResponse) t1;
    UploadUtil.toActivityUploadResult(fileName, image , response);
    return image;
  }
}
