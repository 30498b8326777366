package com.eltetix.hotfix.patch;

import com.eltetix.hotfix.entity.PatchedClassInfo;
import com.eltetix.hotfix.entity.PatchesInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every patchable method starts with
 * {@code PatchProxy.proxy(args, this or null, isStatic, methodNumber, paramTypes, returnType)}: when a
 * patch has installed a ChangeQuickRedirect for the calling class that supports that method, the redirect
 * runs instead and its result comes back with {@code isSupported = true}; otherwise {@code isSupported} is
 * false and the method runs its own body.
 * <p>
 * A redirect is keyed by the name of the class whose code calls proxy (the method's declaring class). It
 * is asked with the signature {@code "<class name>:<methodNumber>"} and, for an instance method, the
 * arguments followed by the receiver.
 */
public class PatchProxy {
    private static final Map<String, ChangeQuickRedirect> redirects = new ConcurrentHashMap<>();
    private static final List<RobustExtension> extensions = new CopyOnWriteArrayList<>();

    public static PatchProxyResult proxy(Object[] paramsArray, Object current, boolean isStatic, int methodNumber,
                                         Class[] paramsClassTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (!extensions.isEmpty()) {
            RobustArguments arguments = new RobustArguments(paramsArray, current, isStatic, methodNumber,
                    paramsClassTypes, returnType);
            for (RobustExtension extension : extensions) {
                if (extension.isSupport(arguments)) {
                    result.isSupported = true;
                    result.result = extension.accessDispatch(arguments);
                    for (RobustExtension other : extensions) {
                        if (other != extension) {
                            other.notifyListner(Constants.PATCH_EXECUTE + extension.describeSelfFunction());
                        }
                    }
                    return result;
                }
            }
        }
        if (redirects.isEmpty()) {
            return result;
        }
        String className = callerClassName();
        ChangeQuickRedirect redirect = className == null ? null : redirects.get(className);
        if (redirect == null) {
            return result;
        }
        String signature = className + ":" + methodNumber;
        Object[] params = dispatchParams(paramsArray, current, isStatic);
        if (redirect.isSupport(signature, params)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(signature, params);
        }
        return result;
    }

    /** Installs the redirect for the methods of the named class (replacing an earlier one). */
    public static void install(String patchedClassName, ChangeQuickRedirect redirect) {
        redirects.put(patchedClassName, redirect);
    }

    /** Installs every redirect a loaded patch lists, loading them with the patch's own class loader. */
    public static void install(PatchesInfo patchesInfo) throws ReflectiveOperationException {
        ClassLoader loader = patchesInfo.getClass().getClassLoader();
        for (PatchedClassInfo info : patchesInfo.getPatchedClassesInfo()) {
            Object redirect = Class.forName(info.patchClassName, true, loader).newInstance();
            install(info.patchedClassName, (ChangeQuickRedirect) redirect);
        }
    }

    public static void uninstall(String patchedClassName) {
        redirects.remove(patchedClassName);
    }

    public static void register(RobustExtension extension) {
        if (!extensions.contains(extension)) {
            extensions.add(extension);
        }
    }

    public static void unregister(RobustExtension extension) {
        extensions.remove(extension);
    }

    private static Object[] dispatchParams(Object[] paramsArray, Object current, boolean isStatic) {
        Object[] args = paramsArray == null ? new Object[0] : paramsArray;
        if (isStatic) {
            return args;
        }
        Object[] params = new Object[args.length + 1];
        System.arraycopy(args, 0, params, 0, args.length);
        params[args.length] = current;
        return params;
    }

    /** The class whose code called proxy: the first frame outside this class. */
    private static String callerClassName() {
        String self = PatchProxy.class.getName();
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!self.equals(element.getClassName())) {
                return element.getClassName();
            }
        }
        return null;
    }
}
