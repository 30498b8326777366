/*
 * RxJava mapping step that passes the upload response, file path and detection data to
 * UploadUtil.toUploadResult. It then emits the image bean captured at construction.
 */
package unnamed;

import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.kjq.trend.entity.AiDetectTrackBean;
import com.eltetix.kjq.trend.entity.UploadImageBean;
import com.eltetix.kjq.trend.utils.UploadUtil;

import io.reactivex.functions.Function;

public final class UploadPictureMapper implements Function {
    public final String filePath;

    public final UploadImageBean imageBean;
    public final AiDetectTrackBean detectBean;

    public UploadPictureMapper(String filePath, UploadImageBean imageBean, AiDetectTrackBean detectBean) {
        this.filePath = filePath;
        this.imageBean = imageBean;
        this.detectBean = detectBean;
    }

    @Override
    public final Object apply(Object response) throws Exception {
        // The cast requires upstream to emit a TimeBasicResponse; any other type throws
        // ClassCastException and fails the stream.
        UploadUtil.toUploadResult(this.filePath, this.imageBean, this.detectBean, (TimeBasicResponse) response);
        return this.imageBean;
    }
}
