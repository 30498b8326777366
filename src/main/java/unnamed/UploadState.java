/*
 * Carries one upload event: an int state plus the details that fit it, since each constructor
 * fills a different set of fields. The four constructors cover a bare state, a code with a
 * message, progress as uploaded and total sizes, and a VodUploadResult. Fields a constructor does
 * not set keep Java defaults, null or zero. Every field can also be changed through its setter.
 */
package unnamed;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

public class UploadState implements UploadEvent {

    /**
     * No state values are defined in this class, so the meaning of each int comes from the code
     * that creates the event.
     */
    private int state;
    private UploadFileInfo info;
    private long uploadedSize;
    private long totalSize;
    private String code;
    private String message;
    private VodUploadResult result;

    public UploadState(int state) {
        this.state = state;
    }

    public UploadState(int state, UploadFileInfo info, String code, String message) {
        this.state = state;
        this.info = info;
        this.code = code;
        this.message = message;
    }

    /**
     * Only this constructor sets both sizes; the others leave them at 0. A reader computing a
     * fraction, such as 512 of 2048 giving a quarter, needs a nonzero totalSize first.
     */
    public UploadState(int state, UploadFileInfo info, long uploadedSize, long totalSize) {
        this.state = state;
        this.info = info;
        this.uploadedSize = uploadedSize;
        this.totalSize = totalSize;
    }


    public UploadState(int state, UploadFileInfo info, VodUploadResult result) {
        this.state = state;
        this.info = info;
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public UploadFileInfo getInfo() {
        return info;
    }

    public String getMessage() {
        return message;
    }


    public VodUploadResult getResult() {
        return result;
    }

    public int getState() {
        return state;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getUploadedSize() {
        return uploadedSize;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(UploadFileInfo info) {
        this.info = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public void setResult(VodUploadResult result) {
        this.result = result;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUploadedSize(long uploadedSize) {
        this.uploadedSize = uploadedSize;
    }
}
