/*
 * Abstracts an HTTP response as a success flag, an optional error and content type, and a body
 * stream. Because it extends Closeable, callers must close it after reading.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface HttpResponse extends Closeable {
    /**
     * http请求是否成功
     **/
    boolean isSuccessful();

    /**
     * 错误消息
     **/
    @Nullable
    String error();

    /**
     * 获取响应的类型
     **/
    @Nullable
    String contentType();

    /**
     * 获取响应的字节流，用于解析响应体
     **/
    @NonNull
    InputStream bodyByteStream() throws IOException;
}
