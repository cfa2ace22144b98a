/*
 * Receives the index of the entry the user chose from a menu list.
 */
package com.quatetor.fotos3x4;

public interface OnOptionSelectedListener {
    void onOptionSelected(int which);
}
