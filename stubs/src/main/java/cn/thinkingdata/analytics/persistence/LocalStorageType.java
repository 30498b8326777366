// Stand-in for ThinkingData's LocalStorageType (analytics SDK, not served by Maven Central): the keys of
// its local storage, one for each value the app's copies of its stores keep (ThinkingDataStore).
package cn.thinkingdata.analytics.persistence;

public enum LocalStorageType { LOGIN_ID, ENABLE, FLUSH_INTERVAL, RANDOM_DEVICE_ID }
