/*
 * Wraps a reflection-backed script-reference handle so it can be used as a RemovableBase. A static
 * factory adapts an InvocationHandler to the boundary interface, and remove is forwarded to that
 * interface.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.ScriptReferenceBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import androidx.annotation.NonNull;

/**
 * Compatibility Wrapper for ScriptReferenceBoundaryInterface.
 * See {@link ScriptReferenceBoundaryInterface}.
 */
public class ScriptReferenceCompat extends RemovableBase {
    /**
     * Set once in the constructor; each call to remove goes through it.
     */
    private ScriptReferenceBoundaryInterface mBoundaryInterface;

    private ScriptReferenceCompat(@NonNull ScriptReferenceBoundaryInterface boundaryInterface) {
        mBoundaryInterface = boundaryInterface;
    }

    /**
     * Creates an instance of this from invocation handler.
     */
    @NonNull
    public static ScriptReferenceCompat toScriptReferenceCompat(
            @NonNull InvocationHandler invocationHandler) {
        // Adapts the handler to ScriptReferenceBoundaryInterface so its remove method can be
        // called directly.
        ScriptReferenceBoundaryInterface scriptBoundaryInterface =
                BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                        ScriptReferenceBoundaryInterface.class, invocationHandler);
        return new ScriptReferenceCompat(scriptBoundaryInterface);
    }

    /**
     * See {@link ScriptReferenceBoundaryInterface#remove}.
     */
    @Override
    public void remove() {
        mBoundaryInterface.remove();
    }
}
