package com.eltetix.basiclib.entity;

import java.io.Serializable;

/**
 * A key and value the server hands out, e.g. a query parameter for the top-up centre URL.
 */
public class KVBean implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
