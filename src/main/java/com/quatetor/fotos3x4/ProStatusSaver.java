/*
 * Verification callback that stores the pro flag when verification succeeds; a failed check leaves
 * the stored value unchanged, and the BillingManager argument is not kept.
 */
package com.quatetor.fotos3x4;

import android.content.SharedPreferences;

public class ProStatusSaver implements BillingManager.VerificationCallback {
    public final SharedPreferences.Editor editor;
    public ProStatusSaver(BillingManager billingManager, SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onVerificationResult(boolean success, boolean isPro) {
        if (success) {
            editor.putBoolean("versionpro", isPro);
            editor.apply();
        }
    }
}
