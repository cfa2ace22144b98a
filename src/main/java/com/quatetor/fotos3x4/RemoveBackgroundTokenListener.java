package com.quatetor.fotos3x4;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the encoded image to the remove-background endpoint and reports a byte result or an error
 * to the callback on the main thread.
 */
public class RemoveBackgroundTokenListener implements PhotoActivity.LicenseCallback {

    public final PhotoActivity activity;
    public final PhotoActivity.PhotoMarker callback;
    public final String encodedImage;

    @Override
    public void onVerified(boolean licensed) {
        // Without a current user no token can be requested, so a generic error is reported
        // straight away.
        if (FirebaseAuth.getInstance().f == null) {
            ((BackgroundRemovalCallback) callback).onResult(new Exception("Unknown error."), null);
            return;
        }

        // The token is requested through the FirebaseAuth instance bound to the user's own app.
        d7.p_2 user = FirebaseAuth.getInstance().f;
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(user.D());
        h5.h_2<d7.q_2> task = firebaseAuth.f(user, true);

        ((h5.q_2<d7.q_2>) task).p(h5.j_2.a, new h5.c_2<d7.q_2>() {
            @Override
            public void e(h5.h_2<d7.q_2> task) {

                // On failure, the task's exception is passed to the callback on the main thread.
                if (task.m()) {
                    // Firebase Id Token
                    String token = task.i().a;
                    // Request a json response from the provided URL
                    String url = ((AppDelegate) activity.getApplication()).remoteConfig.c("remove_background_url");

                    a2.o_2 jsonObjectRequest =
                            new b2.l_2(1, url, new a2.q_2.b_2<String>() {
                                @Override
                                public void a(String response) {
                                    // This same call is made on every outcome (success, parse
                                    // failure, request error) before the callback is told.
                                    FirebaseAuth.getInstance().a();
                                    JSONObject object = null;
                                    JSONException parseError = null;
                                    try {
                                        object = new JSONObject(response);
                                    } catch (JSONException e) {
                                        parseError = e;
                                        e.printStackTrace();
                                    }

                                    if (object != null) {
                                        try {
                                            // Only a body whose "status" is 200 counts as success.
                                            // A missing or different status is reported as an
                                            // unknown error.
                                            if (object.has("status") && object.getInt("status") == 200) {
                                                JSONObject result = object.getJSONObject("result");
                                                JSONArray jsonArray = result.getJSONArray("data");
                                                // Each element of result.data becomes one byte.
                                                // Values above 127 wrap, so 255 becomes -1.
                                                byte[] result1 = new byte[jsonArray.length()];
                                                for (int i = 0; i < jsonArray.length(); i++)
                                                    result1[i] = (byte) jsonArray.getInt(i);

                                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                                mainHandler.post(new ByteResultNotifier(this, result1));
                                            } else {
                                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                                mainHandler.post(new UnknownErrorNotifier(this));
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Handler mainHandler = new Handler(Looper.getMainLooper());
                                            mainHandler.post(new JsonErrorNotifier2(this,e));
                                        }
                                    } else {
                                        Handler mainHandler = new Handler(Looper.getMainLooper());
                                        // A body that is not JSON is reported with the original
                                        // parse exception.
                                        mainHandler.post(new JsonErrorNotifier(this,parseError));
                                    }
                                }
                            }, new a2.q_2.a_2() {
                                @Override
                                public void a(final a2.u_2 error) {
                                    Log.d("ERROR RESPONSE", "error: " + error);

                                    FirebaseAuth.getInstance().a();

                                    Handler mainHandler = new Handler(Looper.getMainLooper());
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((BackgroundRemovalCallback) callback).onResult(error, null);
                                        }
                                    });
                                }
                            }) {
                                @Override
                                public Map<String, String> j() {
                                    HashMap<String, String> headers = new HashMap<>();
                                    // The ID token from the auth task is sent as a bearer
                                    // credential.
                                    headers.put("Authorization", "Bearer " + token);
                                    return headers;
                                }

                                @Override
                                public Map<String, String> k() {
                                    HashMap<String, String> params = new HashMap<>();
                                    // The image goes as the form field "image".
                                    params.put("image", encodedImage);
                                    return params;
                                }
                            };

                    jsonObjectRequest.B = new a2.f_2(
                            300000,
                            1,
                            (float) 1.0);

                    // Add the request to the RequestQueue.
                    b2.n_2.a(activity).a(jsonObjectRequest);
                } else {
                    FirebaseAuth.getInstance().a();
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((BackgroundRemovalCallback) callback).onResult(task.h(), null);
                        }
                    });
                }
            }
        });
    }

    public RemoveBackgroundTokenListener(PhotoActivity activity, PhotoActivity.PhotoMarker callback, String encodedImage) {
        this.activity = activity;
        this.callback = callback;
        this.encodedImage = encodedImage;
    }
}
