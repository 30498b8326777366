/*
 * Displays the emojis of one packet in a four-column grid, together with the packet's title and
 * cover image. The packet id arrives as the TAG_EMOJI_KEY intent extra, and initData then fills
 * the page from the matching entry of the repository's packet map. The page closes itself when the
 * id is empty, when the map is empty, when the id is not found, or when the packet has no emojis.
 * Each override defers to PatchProxy first.
 */
package com.eltetix.librarycommon.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.entity.EmojiBean;

import unnamed.EmojiListAdapter;
import unnamed.EmojiRepository;
import unnamed.GridSpacingItemDecoration;
import unnamed.RxLifeRegister;
import com.eltetix.kjq.BR;
import unnamed.LayoutDataBinding;

public class EmojiDetailAct extends BaseActivity<LayoutDataBinding, BaseViewModel> {

    /**
     * Extra key under which AllEmojiAct passes the packet id.
     */
    public static final String TAG_EMOJI_KEY = "TAG_EMOJI_KEY";
    private EmojiListAdapter emojiListAdapter;

    private final RxLifeRegister rxLifeRegister = new RxLifeRegister();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_detail_emoji;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return BR.viewModel;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        String emojiId = getIntent().getStringExtra(TAG_EMOJI_KEY);
        // Without an id there is nothing to look up, so the page closes before any view setup.
        if (TextUtils.isEmpty(emojiId)) {
            finish();
            return;
        }
        binding.backView.setOnClickListener(v -> finish());
        // clicks on single emojis do nothing on this page
        emojiListAdapter = new EmojiListAdapter(rxLifeRegister, listItem -> {
        });
        binding.emojiRecycler.setAdapter(emojiListAdapter);
        binding.emojiRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        // The decoration is built with four columns, matching the GridLayoutManager's count, and
        // spacing values from DimenUtil.getDimenValue(52) and getDimenValue(20).
        binding.emojiRecycler.addItemDecoration(new GridSpacingItemDecoration(4,
                DimenUtil.getDimenValue(52),
                DimenUtil.getDimenValue(20)));
        // Errors from this stream are ignored, which leaves the page with its initial, empty
        // layout.
        rxLifeRegister.register(EmojiRepository.getEmojiPageList()
                .subscribe(map -> {
                    if (map.isEmpty()) {
                        finish();
                        return;
                    }
                    // The id from the intent is used directly as the map key.
                    EmojiBean emojiBean = map.get(emojiId);
                    if (emojiBean == null || NullChecker.isEmpty(emojiBean.getEmojiList())) {
                        finish();
                        return;
                    }
                    // Each emission replaces the grid data and reloads the title and cover, so
                    // later map emissions refresh the page.
                    emojiListAdapter.updateData(emojiBean.getEmojiList());
                    binding.titleText.setText(emojiBean.getTitle());
                    GlideEngine.createGlideEngine().loadCommon(this, emojiBean.getMainImgUrl(), binding.coverImage);
                }, t -> {
                }));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Disposes the packet subscription so that no callback reaches the destroyed activity.
        rxLifeRegister.destroy();
    }
}
