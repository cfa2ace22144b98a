/*
 * Sends a photo to a background-removal service once a license check succeeds, and reports the
 * outcome through the callback. onVerified gets a freshly refreshed Firebase ID token, reads the
 * service URL from remote config, and POSTs the encoded image as the form field image with a
 * Bearer authorization header. The JSON reply, a Volley error or a token failure each becomes one
 * callback result posted to the main looper, and the Firebase user is signed out once the outcome
 * is known.
 */
package com.quatetor.fotos3x4;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoveBackgroundTokenListener implements PhotoActivity.LicenseCallback {

    public final PhotoActivity activity;
    /**
     * This must also implement BackgroundRemovalCallback, since every result path casts it to that
     * type.
     */
    public final PhotoActivity.PhotoMarker callback;
    public final String encodedImage;

    @Override
    public void onVerified(boolean logged) {
        // Without a signed-in user no token can be fetched, so the error is reported at once,
        // synchronously, with a null result.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            ((BackgroundRemovalCallback) callback).onResult(new Exception("Unknown error."), null);
            return;
        }

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Passing true forces a token refresh instead of reusing a cached token.
        Task<GetTokenResult> task = user.getIdToken(true);

        // Completion runs on the main thread, where the remote config lookup and the request
        // building happen.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<GetTokenResult>() {
            @Override
            public void onComplete(final Task<GetTokenResult> task) {

                if (task.isSuccessful()) {
                    // Firebase Id Token
                    String token = task.getResult().getToken();
                    // Request a json response from the provided URL
                    String url = ((AppDelegate) activity.getApplication()).remoteConfig.getString("remove_background_url");

                    // A POST StringRequest: the success listener is a ShowCallbackHolder subclass,
                    // the error listener forwards the VolleyError, and the overrides add the
                    // Bearer header and the form parameter.
                    Request<String> request =
                            new StringRequest(Request.Method.POST, url, new ShowCallbackHolder(RemoveBackgroundTokenListener.this) {
                                @Override
                                public void onResponse(String response) {
                                    // Sign-out happens before parsing, so the user is gone
                                    // whatever the reply holds.
                                    FirebaseAuth.getInstance().signOut();
                                    JSONObject object = null;
                                    JSONException parseError = null;
                                    try {
                                        object = new JSONObject(response);
                                    } catch (JSONException e) {
                                        parseError = e;
                                        e.printStackTrace();
                                    }

                                    // A null object means parsing failed; parseError then carries
                                    // that JSONException to the callback.
                                    if (object != null) {
                                        try {
                                            // Success needs a status field equal to 200; a missing
                                            // field or any other value goes to
                                            // UnknownErrorNotifier.
                                            if (object.has("status") && object.getInt("status") == 200) {
                                                JSONObject result = object.getJSONObject("result");
                                                JSONArray jsonArray = result.getJSONArray("data");
                                                // result.data is a JSON array of integers, one per
                                                // image byte; each is narrowed by the cast, so 255
                                                // becomes -1 and each value keeps only its low eight
                                                // bits.
                                                byte[] imageBytes = new byte[jsonArray.length()];
                                                for (int i = 0; i < jsonArray.length(); i++)
                                                    imageBytes[i] = (byte) jsonArray.getInt(i);

                                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                                // The holder itself and the assembled bytes are
                                                // handed to ByteResultNotifier, which is run on the
                                                // main looper.
                                                mainHandler.post(new ByteResultNotifier(this, imageBytes));
                                            } else {
                                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                                mainHandler.post(new UnknownErrorNotifier(this));
                                            }

                                        } catch (JSONException e) {
                                            // Reached when status is not numeric, or when result,
                                            // data or an entry of data is missing or not of the
                                            // expected type.
                                            e.printStackTrace();
                                            Handler mainHandler = new Handler(Looper.getMainLooper());
                                            mainHandler.post(new JsonErrorNotifier(this,e));
                                        }
                                    } else {
                                        Handler mainHandler = new Handler(Looper.getMainLooper());
                                        mainHandler.post(new JsonErrorNotifier(this,parseError));
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(final VolleyError error) {
                                    Log.d("ERROR RESPONSE", "error: " + error);

                                    // Network or HTTP failures also end the session before the
                                    // error is forwarded.
                                    FirebaseAuth.getInstance().signOut();

                                    Handler mainHandler = new Handler(Looper.getMainLooper());
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((BackgroundRemovalCallback) callback).onResult(error, null);
                                        }
                                    });
                                }
                            }) {
                                // token comes from the completed task, so each request carries the
                                // ID token fetched just above.
                                @Override
                                public Map<String, String> getHeaders() {
                                    HashMap<String, String> headers = new HashMap<>();
                                    headers.put("Authorization", "Bearer " + token);
                                    return headers;
                                }

                                @Override
                                public Map<String, String> getParams() {
                                    // Volley sends these parameters as the form-encoded POST body,
                                    // so the image travels as the field named image.
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("image", encodedImage);
                                    return params;
                                }
                            };

                    // The initial timeout is 300000 ms, five minutes per attempt, with Volley's
                    // default retry count and backoff multiplier; a new request queue is built
                    // from the activity for every call.
                    request.setRetryPolicy(new DefaultRetryPolicy(
                            300000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    // Add the request to the RequestQueue.
                    Volley.newRequestQueue(activity).add(request);
                } else {
                    // The token refresh failed: sign out and report the task's exception with a
                    // null result.
                    FirebaseAuth.getInstance().signOut();
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((BackgroundRemovalCallback) callback).onResult(task.getException(), null);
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
