/*
 * Keeps the login ID as a string preference item under the key "loginID".
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

//用户登录ID缓存
public class LoginIdPreference extends LocalStorageItem<String> {
    public LoginIdPreference(Future<SharedPreferences> preferences) {
        super(preferences, "loginID");
    }
}
