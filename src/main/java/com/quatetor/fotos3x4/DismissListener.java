/*
 * No-argument callback that BottomMenuDialog calls when its sheet is dismissed.
 */
package com.quatetor.fotos3x4;

public interface DismissListener {
    void onDismissed();
}
