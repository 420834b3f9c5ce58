/*
 * Holds one item's id and its left, top, right, bottom, width and height, each converted from
 * float to double through AppUtils.floatToDouble at construction, together with a reference to a
 * Main instance.
 */
package com.lormetix.banknotescollection;

class ScaledSizes {
  final com.lormetix.banknotescollection.Main owner;
  long id;
  double left;
  double top;
  double right;
  double bottom;
  double width;
  double height;

  ScaledSizes(com.lormetix.banknotescollection.Main ownerArg, long idArg, float aLeft, float aTop, float aRight, float aBottom, float aWidth, float aHeight) {
    owner = ownerArg;
    id = idArg;
    left = com.lormetix.common.AppUtils.floatToDouble(aLeft);
    top = com.lormetix.common.AppUtils.floatToDouble(aTop);
    right = com.lormetix.common.AppUtils.floatToDouble(aRight);
    bottom = com.lormetix.common.AppUtils.floatToDouble(aBottom);
    width = com.lormetix.common.AppUtils.floatToDouble(aWidth);
    height = com.lormetix.common.AppUtils.floatToDouble(aHeight);
  }
}
