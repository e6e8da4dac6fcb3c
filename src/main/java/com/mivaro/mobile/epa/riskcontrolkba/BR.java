package com.mivaro.mobile.epa.riskcontrolkba;

/**
 * Property ids used by the bindings. Each must match its entry in DataBinderMapperImpl's name
 * table, e.g. 8 and "answers". Ids run densely from 0 to 19.
 */
public class BR {
  public static final int _all = 0;

  public static final int answerId = 1;

  public static final int item = 2;

  public static final int img = 3;

  public static final int adapter = 4;

  public static final int answered = 5;

  public static final int itemClickedBefore = 6;

  public static final int answerType = 7;

  public static final int answers = 8;

  public static final int questionName = 9;

  public static final int contentShowStyle = 10;

  public static final int nextClickListener = 11;

  public static final int pageNum = 12;

  public static final int inputAnswer = 13;

  public static final int txt = 14;

  public static final int input = 15;

  public static final int answerContent = 16;

  public static final int checked = 17;

  public static final int position = 18;

  public static final int itemClickedAfter = 19;
}
