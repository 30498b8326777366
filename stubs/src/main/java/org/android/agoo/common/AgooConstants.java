// Stand-in for Agoo's constants (Umeng push's channel layer): the intent extra holding a message body.
package org.android.agoo.common;

public interface AgooConstants {
    String MESSAGE_BODY = "body";
}
