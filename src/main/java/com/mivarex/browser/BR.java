/*
 * Integer ids for data-binding variables: _all is 0 and the other twenty-eight names follow in
 * alphabetical order from 1 to 28. Adding a name in the middle of that order shifts every id after
 * it, so code that keeps these numbers should refer to the constants, never the literal values.
 */
package com.mivarex.browser;

/**
 * Binding variable ids, the same numbers and names as DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
  /**
   * Id 0 stands apart from the sorted names and comes before actionStr.
   */
  public static final int _all = 0;

  public static final int actionStr = 1;

  public static final int appInfo = 2;

  public static final int click = 3;

  public static final int clickEvent = 4;

  public static final int constString = 5;

  public static final int content = 6;

  public static final int count = 7;

  public static final int currentProgress = 8;

  public static final int data = 9;

  public static final int desc = 10;

  public static final int hotInfo = 11;

  public static final int icon = 12;

  public static final int imageString = 13;

  public static final int imgUrl = 14;

  public static final int info = 15;

  public static final int name = 16;

  public static final int onClick = 17;

  public static final int onClickEvent = 18;

  public static final int position = 19;

  public static final int reason = 20;

  public static final int selected = 21;

  public static final int source = 22;

  public static final int title = 23;

  public static final int titleStr = 24;

  public static final int todayTag = 25;

  public static final int todayViews = 26;

  public static final int url = 27;

  public static final int viewModel = 28;
}
