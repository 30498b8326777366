// Stand-in for com.kuro.data (an analytics SDK with no public coordinates): its constants.
package com.kuro.data.utils;

public class KRConstants {
    public enum DataType { TRACK, USER_SET }
}
