package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Callers close the response once they have read bodyByteStream.
 */
public interface HttpResponse extends Closeable {
    /**
     * http请求是否成功
     **/
    boolean isSuccessful();

    /**
     * 错误消息
     **/
    @Nullable2
    String error();

    /**
     * 获取响应的类型
     **/
    @Nullable2
    String contentType();

    /**
     * 获取响应的字节流，用于解析响应体
     **/
    @NonNull2
    InputStream bodyByteStream() throws IOException;
}
