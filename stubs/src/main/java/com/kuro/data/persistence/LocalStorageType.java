// Stand-in for com.kuro.data (an analytics SDK with no public coordinates): the keys of its local storage.
package com.kuro.data.persistence;

public enum LocalStorageType { LOGIN_ID, IDENTIFY, SUPER_PROPERTIES, OPT_OUT, ENABLE, PAUSE_POST, SESSION_ID }
