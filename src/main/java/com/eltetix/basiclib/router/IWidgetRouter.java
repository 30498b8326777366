package com.eltetix.basiclib.router;

import com.eltetix.router.IAppLike;

/** The desktop-widget module. */
public interface IWidgetRouter extends IAppLike {

    /** Refreshes every game widget on the desktop. */
    void refresh();

    void refreshMc();

    void refreshZs();

    /** Refreshes now and every five minutes after. */
    void start();
}
