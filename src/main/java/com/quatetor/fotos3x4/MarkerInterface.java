/*
 * Declares no members, so implementing it only tags a type.
 */
package com.quatetor.fotos3x4;

public interface MarkerInterface {
}
