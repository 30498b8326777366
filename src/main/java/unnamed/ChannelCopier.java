/*
 * Copies every byte from a readable channel into a file channel and flushes the file content to
 * storage. Both channels are closed in every case, so callers must not use either of them
 * afterwards.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.RestrictTo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import androidx.annotation.NonNull;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ChannelCopier {

    private ChannelCopier() {
    }

    @SuppressLint("LambdaLast")
    public static void copy(@NonNull ReadableByteChannel input, @NonNull FileChannel output)
            throws IOException {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                // On API 23 and below copy through the stream API instead of transferFrom.
                InputStream inputStream = Channels.newInputStream(input);
                OutputStream outputStream = Channels.newOutputStream(output);
                byte[] buffer = new byte[4096];
                int bytesRead;
                // The loop ends once read returns no bytes, which at end of stream is -1.
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            } else {
                // Writing starts at file position 0, and the count Long.MAX_VALUE asks for
                // everything the source provides.
                output.transferFrom(input, 0, Long.MAX_VALUE);
            }
            // The false argument forces the content to storage but not the file metadata.
            output.force(false);
        } finally {
            input.close();
            output.close();
        }
    }
}
