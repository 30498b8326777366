package androidx.databinding.library.baseAdapters;

/**
 * The data-binding library's BR as the app build regenerates it: the app's variable ids
 * (the same numbers as com.eltetix.kjq.BR).
 */
public class BR {
  public static final int _all = 0;

  public static final int act = 1;

  public static final int activity = 2;

  public static final int adapter = 3;

  public static final int allCommentClick = 4;

  public static final int background = 5;

  public static final int content = 6;

  public static final int fr = 7;

  public static final int invertedClick = 8;

  public static final int isOnlyPublisher = 9;

  public static final int isPositive = 10;

  public static final int onClickRunnable = 11;

  public static final int onlyPublisherClick = 12;

  public static final int positiveClick = 13;

  public static final int view = 14;

  public static final int viewModel = 15;

  public static final int wikiBean = 16;

  public static final int deviceName = 17;

  public static final int vm = 18;
}
