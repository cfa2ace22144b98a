/*
 * verifyPurchase works in order: it rejects empty input, decodes the key into an RSA PublicKey,
 * then decodes the signature and checks it against the UTF-8 bytes of the data. Only a bad key is
 * thrown as IOException. Every problem with the data or the signature is logged and returns false,
 * so callers can tell a misconfigured key from a rejected purchase.
 */
package com.quatetor.fotos3x4;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a purchase's JSON was signed by the app's licence key (SHA1withRSA).
 */
public class PurchaseSignatureVerifier {

    /**
     * @param base64PublicKey the app's licence key, an X.509 RSA public key in base64
     * @param signedData      the purchase's original JSON
     * @param signature       the purchase's signature, in base64
     * @return true only when the signature of signedData verifies with the key
     * @throws IOException when the key can't be read
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        // TextUtils.isEmpty treats null and "" alike, so a missing value is never dereferenced.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            Log.w("PurchaseSignature", "Purchase verification failed: missing data.");
            return false;
        }
        PublicKey key;
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which the catch also
            // turns into the IOException.
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (IllegalArgumentException | NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw new IOException("Invalid key specification: " + e);
        }
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w("PurchaseSignature", "Base64 decoding failed.");
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The bytes must match exactly what was signed, so the charset is fixed instead of
            // taken from the platform default.
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            if (!verifier.verify(signatureBytes)) {
                Log.w("PurchaseSignature", "Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
            Log.w("PurchaseSignature", "Signature verification failed: " + e);
            return false;
        }
    }
}
