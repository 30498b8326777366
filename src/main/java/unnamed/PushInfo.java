/*
 * Static front for IdentifierClient: each method looks up a client for the given context and, when
 * the lookup yields null, returns null, or false for the boolean methods, instead of calling it.
 * Most methods use getInstance, while getRegionId and getOsName use fromContext. The string
 * getters forward the client's value unchanged, and the tag methods pass the list straight
 * through.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class PushInfo {
    
    public static boolean isClientActive(Context context) {
    	// The instance is only checked for null; the answer itself comes from the static isActive,
    	// not from that instance.
    	return (null == IdentifierClient.getInstance(context)) ? false : IdentifierClient.isActive();
    }
    public static String getRegistrationId(Context context) {
    	IdentifierClient client = IdentifierClient.getInstance(context);
    	return (null == client) ? null : client.getRegistrationId();
    }
    public static String getAppKey(Context context) {
    	IdentifierClient client = IdentifierClient.getInstance(context);
    	return (null == client) ? null : client.getAppKey();
    }
    public static String getSecret(Context context) {
    	IdentifierClient client = IdentifierClient.getInstance(context);
    	return (null == client) ? null : client.getSecret();
    }
    public static String getChannel(Context context) {
    	IdentifierClient client = IdentifierClient.getInstance(context);
    	return (null == client) ? null : client.getChannel();
    }
    public static String getAccessId(Context context) {
    	IdentifierClient client = IdentifierClient.getInstance(context);
    	return (null == client) ? null : client.getAccessId();
    }
    public static String getSecretKey(Context context) {
    	IdentifierClient client = IdentifierClient.getInstance(context);
    	return (null == client) ? null : client.getSecretKey();
    }
    public static String getUserId(Context context) {
    	IdentifierClient client = IdentifierClient.getInstance(context);
    	return (null == client) ? null : client.getUserId();
    }
    public static String getRegion(Context context) {
    	IdentifierClient client = IdentifierClient.getInstance(context);
    	return (null == client) ? null : client.getRegion();
    }
    public static String getRegionId(Context context) {
    	// Looks the client up with fromContext rather than getInstance, unlike the getters above.
    	IdentifierClient client = IdentifierClient.fromContext(context);
    	return (null == client) ? null : client.getRegionId();
    }
    public static String getOsName(Context context) {
    	IdentifierClient client = IdentifierClient.fromContext(context);
    	return (null == client) ? null : client.getOsName();
    }
    
	public static boolean addTags(Context context,List<String> list) {
    	IdentifierClient client = IdentifierClient.getInstance(context);
    	return (null == client) ? false : client.addTags(list);
    }

	/**
	 * Returns a raw List, or null when no client is available.
	 */
	public static List getTags(Context context,List<String> list) {
    	IdentifierClient client = IdentifierClient.getInstance(context);
    	return (null == client) ? null : client.getTags(list);
    }
    
}
