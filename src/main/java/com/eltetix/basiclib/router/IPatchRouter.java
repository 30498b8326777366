package com.eltetix.basiclib.router;

import com.eltetix.router.IAppLike;

/** The hotfix module: loads the patch of this version when the app starts. */
public interface IPatchRouter extends IAppLike {
}
