/*
 * Shows a web page for choosing, adding or editing a delivery address and hands the chosen address
 * back to the calling screen as an activity result. initData reads the token and the game and
 * address ids from the intent, sets up the WebView, and sends the page its init data. It then
 * registers a JavaScript bridge and loads the address URL. The bridge listener passes most calls
 * to JsBridgeDefaults, and handles title changes, address selection and address edits itself.
 * mCurrentUrl is kept current by the WebViewClient and is checked by checkJsWhiteList before
 * sensitive bridge calls run. tempUserDelivery, set by changeAddress, is what back navigation
 * returns through setDataFinish once the web history is used up.
 */
package com.eltetix.kjq.usergrowing.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.jsbridge.KrJavascriptInterface;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.entity.AddressH5Bean;
import com.eltetix.kjq.usergrowing.entity.EditAddressH5Bean;
import com.eltetix.kjq.usergrowing.entity.GoldGoodsBean;
import com.eltetix.kjq.usergrowing.ui.viewmodel.AddressRecordViewModel;
import com.eltetix.kjq.userlogin.utils.LoginUtils;
import com.eltetix.kjq.userlogin.utils.WhiteLinkManager;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.AddDetailBinding;
import unnamed.JsBridgeDefaults;
import unnamed.RxLifeRegister;
import unnamed.UserGrowingViewModelFactory;
import androidx.lifecycle.ViewModelProviders;

public class AddressRecordActivity extends BaseActivity<AddDetailBinding, AddressRecordViewModel> {
    /**
     * Intent extra keys read in initData. Only the token extra is required; without it the screen
     * closes at once.
     */
    public static final String KEY_GAME_ID = "KEY_GAME_ID";
    public static final String KEY_ADDRESS_ID = "KEY_ADDRESS_ID";
    public static final String KEY_FROM_ME = "KEY_FROM_ME";
    public static final String KEY_TOKEN = "TOKEN";
    private static final String TAG = AddressRecordActivity.class.getSimpleName();
    /**
     * Holds the back-icon click registration and is destroyed in finish(), so it is released on
     * every exit path, including the early finish in initData.
     */
    private RxLifeRegister rxLifeRegister = new RxLifeRegister();
    private String token;
    private String gameId;
    private String addressId;
    /**
     * When true, selected() is ignored and updateTitle shows the select_address text instead of
     * please_select_address.
     */
    private boolean isFromMe = false;
    /**
     * Stays null until changeAddress sees an event for the preselected addressId. Whatever it
     * holds is returned when the user backs out.
     */
    private GoldGoodsBean.UserDelivery tempUserDelivery;
    private KrJavascriptInterface mKrJavascriptInterface;

    /**
     * Written by the page-load callbacks and read by bridge handlers through checkJsWhiteList. It
     * is volatile so a bridge call made off the UI thread sees the latest page URL.
     */
    private volatile String mCurrentUrl = "";

    /**
     * Puts gameId, selectedId, a fixed language tag and the auth token under openAuth into one
     * map, serialises it to JSON and sends it to the page's "init" handler. The page's response is
     * ignored.
     */
    private void callInitData() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("gameId", gameId);
            map.put("selectedId", addressId);
            map.put("lang","zh-Hans");
            map.put("openAuth", token);
            String json = GsonUtils.toJson(map);
            binding.webView.callHandler("init", json, responseData -> {
            });
        } catch (Throwable t) {
            // Errors while passing the init data to the page are ignored.
        }
    }

    /**
     * The window background is set before super.initData so it is in place when the base class
     * finishes its setup.
     */
    @Override
    public void initData() {
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
        String token = getIntent().getStringExtra(KEY_TOKEN);
        String h5Url = UserCenter.getInstance().getAddressUrl();

        // Both the token and the address URL from UserCenter must be non-empty. Otherwise the
        // activity finishes without calling setResult, so the caller gets Android's default
        // cancelled result.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(h5Url)) {
            finish();
            return;
        }
        gameId = getIntent().getStringExtra(KEY_GAME_ID);
        addressId = getIntent().getStringExtra(KEY_ADDRESS_ID);
        isFromMe = getIntent().getBooleanExtra(KEY_FROM_ME, false);
        this.token = token;
        binding.webView.requestFocusFromTouch();
        binding.webView.setFocusable(true);
        binding.webView.setDrawingCacheEnabled(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The two- and three-argument openFileChooser overloads delegate to the one-argument
        // version, which takes no action. onShowFileChooser returns true without invoking
        // filePathCallback.
        binding.webView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });
        // mCurrentUrl is updated on both start and finish of every page load, so whitelist checks
        // follow navigation inside the WebView.
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mCurrentUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mCurrentUrl = url;
                // The back icon only becomes visible after the first page has finished loading.
                binding.backIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, so navigation stays in this screen
                // and is tracked by the callbacks above.
                view.loadUrl(url);
                return true;
            }
        });
        // The init data is pushed through the bridge before the address page itself is loaded
        // further down.
        callInitData();

        // Inside this anonymous listener, `this` refers to the listener, not the activity, so
        // JsBridgeDefaults receives the listener. Handlers that start with checkJsWhiteList return
        // silently, without answering callbackId, when the current page URL is not whitelisted.
        mKrJavascriptInterface = new KrJavascriptInterface(
                binding.webView.getCallbacks(),
                binding.webView,
                new KrJavascriptInterface.JsCallBackListener() {
                    @Override
                    public void setKrStatusBar(String callbackId, String data) {
                        JsBridgeDefaults.setKrStatusBar(this, callbackId, data);
                    }

                    @Override
                    public void setNavigationBarHidden(String callbackId, String data) {
                        JsBridgeDefaults.setNavigationBarHidden(this, callbackId, data);
                    }

                    @Override
                    public void refreshUnReadCount(String callbackId, String data) {
                        JsBridgeDefaults.refreshUnReadCount(this, callbackId, data);
                    }

                    @Override
                    public void share(String callbackId, String data) {
                        JsBridgeDefaults.share(this, callbackId, data);
                    }

                    @Override
                    public void onTitleChanged(String title) {
                        JsBridgeDefaults.onTitleChanged(this, title);
                    }

                    @Override
                    public void breakGestureBack(String callbackId, String data) {
                        JsBridgeDefaults.breakGestureBack(this, callbackId, data);
                    }

                    @Override
                    public void refreshTokenV2(String callbackId, String data) {
                        // Token refresh is gated on the whitelist because it hands credentials to
                        // the page.
                        if (!checkJsWhiteList()) return;
                        JsBridgeDefaults.refreshTokenV2(this, callbackId, data);
                    }

                    @Override
                    public void setAppNavbarText(String callbackId, String data) {
                        JsBridgeDefaults.setAppNavbarText(this, callbackId, data);
                    }

                    @Override
                    public void appLogout(String callbackId, String data) {
                        if (!checkJsWhiteList()) return;
                        KLog.i(TAG, "appLogout:" + data);
                        // Runs on the UI thread after 100 ms and does nothing if the activity is
                        // already finishing. Otherwise it shows a toast, logs out, opens
                        // MainActivity and closes this screen without setting a result.
                        com.blankj.utilcode.util.ThreadUtils.runOnUiThreadDelayed(() -> {
                            if (isFinishing()) {
                                return;
                            }
                            ToastUtils.showText(BaseApplication.getInstance().getString(R.string.login_out));
                            LoginUtils.logoutAction(true);
                            Intent intent = new Intent(AddressRecordActivity.this, MainActivity.class);
                            startActivity(intent);
                            AddressRecordActivity.this.finish();
                        }, 100);
                    }

                    // Bridge methods with empty bodies accept the call and drop it, so the page
                    // never gets a reply for them.
                    @Override
                    public void appShare(String callbackId, String data) {
                    }

                    @Override
                    public void activityChangeTitle(String callbackId, String data) {
                    }

                    @Override
                    public void finishPage(String callbackId, String data) {
                        JsBridgeDefaults.finishPage(this, callbackId, data);
                    }

                    @Override
                    public void toSkip(String callbackId, String data) {
                    }

                    @Override
                    public void getSystemStatus(String callbackId, String data) {
                        JsBridgeDefaults.getSystemStatus(this, callbackId, data);
                    }

                    @Override
                    public void getToolInfo(String callbackId, String data) {
                    }

                    @Override
                    public void getUserInfo(String callbackId, String data) {
                    }

                    @Override
                    public void selectRole(String callbackId, String data) {
                    }

                    @Override
                    public void refreshToken(String callbackId, String data) {
                    }

                    @Override
                    public void setAppShareData(String callbackId, String data) {
                    }

                    @Override
                    public void setToolInfo(String callbackId, String data) {
                    }

                    @Override
                    public void listenerKJQKeyboardChange(String callbackId, String data) {
                        JsBridgeDefaults.listenerKJQKeyboardChange(this, callbackId, data);
                    }

                    @Override
                    public void chooseRole(String callbackId, String data) {
                        JsBridgeDefaults.chooseRole(this, callbackId, data);
                    }

                    @Override
                    public void getAccessToken(String callbackId, String data) {
                        // Access and auth token requests are gated like refreshTokenV2, since they
                        // expose credentials.
                        if (!checkJsWhiteList()) return;
                        JsBridgeDefaults.getAccessToken(this, callbackId, data);
                    }

                    @Override
                    public void getAuthToken(String callbackId, String data) {
                        if (!checkJsWhiteList()) return;
                        JsBridgeDefaults.getAuthToken(this, callbackId, data);
                    }

                    @Override
                    public void chooseActivityPhoto(String callbackId, String data) {
                        JsBridgeDefaults.chooseActivityPhoto(this, callbackId, data);
                    }

                    @Override
                    public void getUserDefaults(String callbackId, String data) {
                        if (!checkJsWhiteList()) return;
                        JsBridgeDefaults.getUserDefaults(this, callbackId, data);
                    }

                    @Override
                    public void showWidgetGuide(String callbackId, String data) {
                        JsBridgeDefaults.showWidgetGuide(this, callbackId, data);
                    }

                    @Override
                    public void showToast(String callbackId, String data) {
                        JsBridgeDefaults.showToast(this, callbackId, data);
                    }

                    @Override
                    public void setScreenOrientation(String callbackId, String data) {
                        JsBridgeDefaults.setScreenOrientation(this, callbackId, data);
                    }

                    @Override
                    public void openGame(String callbackId, String data) {
                        JsBridgeDefaults.openGame(this, callbackId, data);
                    }

                    @Override
                    public void openMapNavigation(String callbackId, String data) {
                        JsBridgeDefaults.openMapNavigation(this, callbackId, data);
                    }

                    @Override
                    public void cacheData(String callbackId, String data) {
                        // Cache writes and reads are both gated on the whitelist.
                        if (!checkJsWhiteList()) return;
                        JsBridgeDefaults.cacheData(this, callbackId, data);
                    }

                    @Override
                    public void useSystemSetting(String callbackId, String data) {
                        JsBridgeDefaults.useSystemSetting(this, callbackId, data);
                    }

                    @Override
                    public void getCacheData(String callbackId, String data) {
                        if (!checkJsWhiteList()) return;
                        JsBridgeDefaults.getCacheData(this, callbackId, data);
                    }

                    @Override
                    public void choosePhoto(String callbackId, String data) {
                        JsBridgeDefaults.choosePhoto(this, callbackId, data);
                    }

                    @Override
                    public void updateTitle(String callbackId, String data) {
                        // The title is decided by the integer "type" field in the JSON. 1 is the
                        // select screen, with wording that depends on isFromMe, 2 is add and 3 is
                        // edit. Any other value leaves the title unchanged. Objects.equals
                        // compares against a boxed Integer, so {"type":2} sets the add_address
                        // title. A string "2" or a decimal 2.0 matches none of the branches. Parse
                        // errors are caught and only logged.
                        if (!checkJsWhiteList()) return;
                        ThreadUtils.runOnUiThread(() -> {
                            try {
                                KLog.e("KrJavascriptInterface", "da  " + data);
                                Object o = new JSONObject(data).get("type");
                                if (Objects.equals(o, 1)) {
                                    if (isFromMe) {
                                        binding.titleText.setText(BaseApplication.getInstance().getString(R.string.select_address));
                                    } else {
                                        binding.titleText.setText(BaseApplication.getInstance().getString(R.string.please_select_address));
                                    }
                                } else if (Objects.equals(o, 2)) {
                                    binding.titleText.setText(BaseApplication.getInstance().getString(R.string.add_address));
                                } else if (Objects.equals(o, 3)) {
                                    binding.titleText.setText(BaseApplication.getInstance().getString(R.string.edit_address));
                                }
                            } catch (Throwable tt) {
                                KLog.e("KrJavascriptInterface", "EEEE  " + tt);
                            }
                        });
                    }

                    @Override
                    public void selected(String callbackId, String data) {
                        if (!checkJsWhiteList()) return;
                        // In the isFromMe flow, picking an address does not close the screen.
                        // Otherwise the page's JSON is converted to a UserDelivery, and
                        // setDataFinish returns it at once with result code 11.
                        if (isFromMe) return;
                        ThreadUtils.runOnUiThread(() -> {
                            try {
                                AddressH5Bean addressH5Bean = GsonUtils.fromJson(data, AddressH5Bean.class);
                                GoldGoodsBean.UserDelivery userDelivery = addressH5Bean.coverToUserDelivery();
                                setDataFinish(userDelivery);
                            } catch (Throwable t) {
                                KLog.e("dev", "eee " + t);
                            }
                        });
                    }

                    @Override
                    public void changeAddress(String callbackId, String data) {
                        // Only events about the preselected address are tracked. The ids are
                        // compared as strings, so an addressId of "42" matches an address id of
                        // 42. Type 1 stores the converted address and type 2 stores a freshly
                        // constructed empty UserDelivery. Other types, a missing address or a
                        // different id leave tempUserDelivery as it was.
                        if (!checkJsWhiteList()) return;
                        ThreadUtils.runOnUiThread(() -> {
                            try {
                                EditAddressH5Bean bean = GsonUtils.fromJson(data, EditAddressH5Bean.class);
                                if (!TextUtils.isEmpty(addressId) && bean != null
                                        && bean.getAddress() != null
                                        && Objects.equals("" + bean.getAddress().getId(), addressId)) {
                                    if (bean.getType() == 1) {
                                        GoldGoodsBean.UserDelivery userDelivery = bean.getAddress().coverToUserDelivery();
                                        tempUserDelivery = userDelivery;
                                    } else if (bean.getType() == 2) {
                                        tempUserDelivery = new GoldGoodsBean.UserDelivery();
                                    }
                                }
                            } catch (Throwable t) {
                                KLog.e("dev", "eee " + t);
                            }
                        });
                    }
                }
        );
        // The page's scripts reach the listener above through this global name.
        binding.webView.addJavascriptInterface(mKrJavascriptInterface, "WebViewJavascriptBridge");

        binding.webView.loadUrl(h5Url);
        // Set right after loadUrl so bridge calls made before onPageStarted fires are checked
        // against the address page URL.
        mCurrentUrl = h5Url;
        binding.webView.setGson(new Gson());

        // Mirrors onBackPressed: the web history is stepped back first, and only when it is empty
        // does the screen close with tempUserDelivery.
        rxLifeRegister.registerViewClick(binding.backIcon, v -> {
            if (binding != null && binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                setDataFinish(tempUserDelivery);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The instanceof check also rules out a null binding before webView is touched.
        if (binding instanceof AddDetailBinding && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            setDataFinish(tempUserDelivery);
        }
    }

    @Override
    public AddressRecordViewModel initViewModel() {
        // The view model comes from the shared user-growing factory, which is scoped to this
        // activity.
        return ViewModelProviders.of(AddressRecordActivity.this, UserGrowingViewModelFactory.getInstance(getApplication())).get(AddressRecordViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_detail;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    /**
     * Checks against the most recent page URL, so a page reached by navigation inside the WebView
     * is judged on its own URL rather than the starting one.
     */
    private boolean checkJsWhiteList() {
        return WhiteLinkManager.getInstance().isInJsWhiteLine(mCurrentUrl);
    }

    /**
     * Result code 11 is used on every path through here. The "userDelivery" parcelable may be null
     * when nothing was selected or changed, so callers must handle a null extra.
     */
    private void setDataFinish(GoldGoodsBean.UserDelivery userDelivery) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("userDelivery", userDelivery);
        intent.putExtras(bundle);
        setResult(11, intent);
        finish();
    }

    @Override
    public void finish() {
        // The registration is destroyed after super.finish, whichever path ends the screen.
        super.finish();
        rxLifeRegister.destroy();
    }
}
