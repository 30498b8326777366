/*
 * Caches the images of the two main game tabs in shared preferences between launches. If the input
 * is not exactly two valid tabs with a version, gameTab clears the stored tab list and version.
 * Otherwise it downloads all eight image URLs through ImageCache. Only when every returned entry
 * passes FileUtil.isValid does it save the version and the tab list.
 */
package com.eltetix.kjq.userlogin.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.FileUtil;
import com.eltetix.basiclib.utils.ImageCache;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.librarycommon.entity.SplashResponse;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import androidx.annotation.NonNull;
import unnamed.SimpleLiveData;

public class SplashViewModel extends BaseViewModel<UserRepository> {

	public SimpleLiveData<Boolean> loadingState = new SimpleLiveData<>(false);


	public SplashViewModel(@NonNull Application application, UserRepository model) {
		super(application, model);
	}

	public void gameTab(List<SplashResponse.GameTabInfo> gameTabInfo, String version) {
		//两个tab都有效才缓存，否则清除已保存的数据
		if (NullChecker.listSize(gameTabInfo) != 2 || !gameTabInfo.get(0).isValid() || !gameTabInfo.get(1).isValid() || TextUtils.isEmpty(version)) {
			// Clearing both the list and the version means a later call with good data never
			// matches the stored empty version and so downloads again.
			SPUtils.clearDataList(BaseApplication.getInstance(), "MAIN_GAME_TAB");
			SPUtils.getInstance().put("MAIN_GAME_TAB_VERSION", "");
			return;
		}

		//上一次保存过，就不需要缓存了
		String oldVersion = SPUtils.getInstance().getString("MAIN_GAME_TAB_VERSION", "");
		// A matching stored version means this set was already saved, because the version is
		// written only after every image was cached.
		if (Objects.equals(oldVersion, version)) return;

		// Keys pair the tab index with the image kind, such as gameTabInfo2_exitUrl, so the result
		// map can be checked entry by entry.
		Map<String, String> map = new ArrayMap<>();
		SplashResponse.GameTabInfo info1 = gameTabInfo.get(0);
		map.put("gameTabInfo1_SelectUrl", info1.getSelectUrl());
		map.put("gameTabInfo1_UnSelectUrl", info1.getUnSelectUrl());
		map.put("gameTabInfo1_enterUrl", info1.getEnterUrl());
		map.put("gameTabInfo1_exitUrl", info1.getExitUrl());

		SplashResponse.GameTabInfo info2 = gameTabInfo.get(1);
		map.put("gameTabInfo2_SelectUrl", info2.getSelectUrl());
		map.put("gameTabInfo2_UnSelectUrl", info2.getUnSelectUrl());
		map.put("gameTabInfo2_enterUrl", info2.getEnterUrl());
		map.put("gameTabInfo2_exitUrl", info2.getExitUrl());
		addSubscribe(ImageCache.load(map, false).subscribe(map1 -> {

					if (NullChecker.isEmpty(map1)) return;

					if (FileUtil.isValid(map1.get("gameTabInfo1_SelectUrl")) && FileUtil.isValid(map1.get("gameTabInfo1_UnSelectUrl")) && FileUtil.isValid(map1.get("gameTabInfo1_enterUrl"))
							&& FileUtil.isValid(map1.get("gameTabInfo1_exitUrl")) && FileUtil.isValid(map1.get("gameTabInfo2_SelectUrl")) && FileUtil.isValid(map1.get("gameTabInfo2_UnSelectUrl"))
							&& FileUtil.isValid(map1.get("gameTabInfo2_enterUrl")) && FileUtil.isValid(map1.get("gameTabInfo2_exitUrl"))) {
						// If any of the eight files fails the check, nothing is stored and the
						// previous version stays, so the next call with this version tries again.
						// Load errors are ignored the same way.
						SPUtils.getInstance().put("MAIN_GAME_TAB_VERSION", version);
						SPUtils.putDataList(BaseApplication.getInstance(), "MAIN_GAME_TAB", gameTabInfo);
					}

				}, throwable -> {
				}

		));
	}
}
