/*
 * Names the display states a page can be in, including login, loading, content, empty and error
 * states.
 */
package com.eltetix.basiclib.utils;

public enum PageState {
    LOGIN, LOADING, CONTENT, EMPTY, ERROR, TREND_ERROR, TREND_EMPTY, TIPS;
}
