/*
 * Constant tables of attribute resource ids grouped into int arrays, plus int index constants.
 * indexE to indexG run 0 to 2, and indexI to indexS run 0 to 10, which matches the three-entry
 * arrays and the eleven entries of attrsGroupH in count.
 */
package ru.rennovo.core.widgets;

public final class StyleableAttrs {

  /**
   * Zero is the only valid position in the single-entry arrays attrsGroupB and attrsGroupT.
   */
  public static final int indexC = 0;

  public static final int indexE = 0;

  public static final int indexF = 1;

  public static final int indexG = 2;

  public static final int indexI = 0;

  public static final int indexJ = 1;

  public static final int indexK = 2;

  public static final int indexL = 3;

  public static final int indexM = 4;

  public static final int indexN = 5;

  public static final int indexO = 6;

  public static final int indexP = 7;

  public static final int indexQ = 8;

  public static final int indexR = 9;

  public static final int indexS = 10;

  public static final int[] attrsGroupA = new int[] {2130968814,2130969117,2130969118};

  public static final int[] attrsGroupB = new int[] {2130968721};

  public static final int[] attrsGroupD = new int[] {2130968956,2130969490,2130969491};

  public static final int[] attrsGroupH = new int[] {2130969001,2130969115,2130969116,2130969222,2130969223,2130969224,2130969225,2130969265,2130969266,2130969404,2130969592};

  public static final int[] attrsGroupT = new int[] {2130968943};
}
