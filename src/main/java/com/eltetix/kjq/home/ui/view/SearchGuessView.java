/*
 * Shows a list of search suggestions for the word being typed and reports when they are shown and
 * clicked. setWord waits until input has been still for 500 ms, then requests suggestions for the
 * current word and game. The results become SearchWordItem rows in a RecyclerView; clicking a row
 * sends the text on the "TO_SEARCH_WOLD" Messenger topic. The handler and the disposables are
 * shared between setWord and detach, so detaching cancels both the pending post and any request in
 * flight.
 */
package com.eltetix.kjq.home.ui.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.activity.SearchMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BaseItemBinder;
import unnamed.BdcEventTracker;
import unnamed.CommunityRepository;
import unnamed.ModelAdapter;
import unnamed.RxLifeRegister;
import unnamed.Messenger;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class SearchGuessView extends FrameLayout {

  public final RecyclerView recyclerView = new RecyclerView(getContext());
  public final ModelAdapter adapter = new ModelAdapter();
  /**
   * One list is reused for every response; it is cleared and refilled, then handed to the adapter.
   */
  public final List<SearchWordItem> items = new ArrayList<>();
  /**
   * Made with no Looper argument, so it posts to the looper of the thread that builds the view; it
   * holds at most the one pending suggestion request.
   */
  public final Handler handler = new Handler();
  public final RxLifeRegister disposables = new RxLifeRegister();
  /**
   * The last word accepted by setWord; "" means no active query.
   */
  public String word = "";
  /**
   * The results of the last successful response, kept so that showing the view again can report
   * them again.
   */
  public List<String> suggestions;
  public String gameId = "2";

  public SearchGuessView(@NonNull Context context) {
    super(context);
  }

  public SearchGuessView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SearchGuessView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Reports a display only while the view is visible, unless force is set. The search id comes
   * from SearchMainActivity and is "" in any other context.
   */
  private void trackListShow(String word, List<String> datas, boolean force) {
    if (datas == null) return;
    if (getVisibility() == VISIBLE || force) {
      BdcEventTracker.searchSuggestShow(
          getContext() instanceof SearchMainActivity ? ((SearchMainActivity) getContext()).searchUniId : "",
          gameId,
          word,
          NullChecker.listSize(datas),
          new ArrayList<>(datas)
      );
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Cancels the pending delayed request and any request in flight, so no callback touches a
    // detached view.
    handler.removeCallbacksAndMessages(null);
    disposables.destroy();
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // Drops any children inflated from XML, so the RecyclerView is the only child.
    removeAllViews();
    addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  @Override
  public void setVisibility(int visibility) {
    // Counts only the change from GONE to VISIBLE. force is needed because getVisibility() still
    // returns GONE until super.setVisibility runs below.
    if (getVisibility() == GONE && visibility == VISIBLE) {
      if (suggestions != null) {
        trackListShow(word, suggestions, true);
      }
    }
    super.setVisibility(visibility);
  }

  /**
   * gameId is stored even when the word is unchanged and no request follows.
   */
  public void setWord(final String word, String gameId) {
    this.gameId = gameId;
    if (TextUtils.isEmpty(word)) {
      this.word = "";
      handler.removeCallbacksAndMessages(null);
      disposables.destroy();
      setVisibility(GONE);
      return;
    }
    // Repeating the same word sends no new request, and the pending one keeps its timer.
    if (Objects.equals(word, this.word)) return;
    this.word = word;

    // 输入停止500ms后再请求联想词
    handler.removeCallbacksAndMessages(null);
    // Each call removes the previous post first, so typing "a", "ab", "abc" within 500 ms requests
    // only "abc".
    handler.postDelayed(() -> {
      // Ends the previous subscription, so an older, slower response can't overwrite the list for
      // the newer word.
      disposables.destroy();
      disposables.register(
          CommunityRepository.getInstance().suggestion(word, gameId)
              .subscribe(
                  response -> {
                    if (TextUtils.isEmpty(word)) {
                      this.word = "";
                      setVisibility(GONE);
                      return;
                    }

                    // Cleared before the success check, so a failed response leaves an empty list
                    // on screen.
                    items.clear();
                    if (response.isSuccess()) {
                      if (!NullChecker.isEmpty(response.getData().getResults())) {
                        for (int i = 0; i < response.getData().getResults().size(); i++) {
                          String text = response.getData().getResults().get(i);
                          // The click is logged with a 1-based position: the first result is 1.
                          int pos = i + 1;
                          items.add(new SearchWordItem(text, view -> {
                            BdcEventTracker.searchTriggerType = "2";
                            Messenger.getDefault().send(text, "TO_SEARCH_WOLD");
                            BdcEventTracker.searchSuggestClick(
                                getContext() instanceof SearchMainActivity ? ((SearchMainActivity) getContext()).searchUniId : "",
                                gameId,
                                word,
                                NullChecker.listSize(response.getData().getResults()),
                                new ArrayList<>(response.getData().getResults()),
                                text,
                                pos
                            );
                          }));
                        }
                      }
                      suggestions = response.getData().getResults();
                      trackListShow(word, response.getData().getResults(), false);
                    }
                    // Runs for both outcomes; on failure it shows the empty list.
                    adapter.setData(items);
                  },
                  error -> {
                    // On a network error only the list is emptied; suggestions keeps its earlier
                    // value.
                    items.clear();
                    adapter.setData(items);
                  }
              )
      );
    }, 500);
  }

  /**
   * A row that writes its text into R.id.text of search_word_item and puts the click listener on
   * the whole row.
   */
  public static class SearchWordItem extends BaseItemBinder<FrameLayout> {
    public final String text;
    public final View.OnClickListener clickListener;

    public SearchWordItem(String text, View.OnClickListener listener) {
      this.text = text;
      this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(FrameLayout itemView, List<Object> payloads) {
      if (itemView == null) return;
      TextView textView = (TextView) itemView.findViewById(R.id.text);
      if (textView != null) {
        textView.setText(text);
      }
      itemView.setOnClickListener(clickListener);
    }

    @Override
    public int resId() {
      return R.layout.search_word_item;
    }
  }
}
