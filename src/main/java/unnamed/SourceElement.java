/*
 * Lets an element report its containing source file, with a shared NO_SOURCE instance for elements
 * that have none.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile;

public interface SourceElement {
    SourceElement NO_SOURCE = new SourceElement() {
        @Override
        @NonNull
        public SourceFile getContainingFile() {
            // Keeps the non-null contract: if SourceFile.NO_SOURCE_FILE were null, the helper
            // throws IllegalStateException instead of returning null.
            if (SourceFile.NO_SOURCE_FILE == null) {
                $$$reportNull$$$0(0);
            }

            return SourceFile.NO_SOURCE_FILE;
        }

        @Override
        public String toString() {
            return "NO_SOURCE";
        }

        // Fills the class name and method name into the format and always throws; kind is fixed at
        // 0, so only the default branch runs.
        private static void $$$reportNull$$$0(int index) {
            String message = "@NotNull method %s.%s must not return null";
            Object[] args = new Object[3];
            String className = "kotlin/reflect/jvm/internal/impl/descriptors/SourceElement$1";
            args[0] = className;
            byte kind = 0;
            String methodName = "getContainingFile";
            args[1] = methodName;
            switch (kind) {
                default:
                    args[2] = "getContainingFile";
                    message = String.format(message, args);
                    throw new IllegalStateException(message);
            }
        }
    };

    @NonNull
    SourceFile getContainingFile();
}
