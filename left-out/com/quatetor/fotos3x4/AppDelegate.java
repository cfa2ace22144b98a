// Imports that only the inlined Mobile Ads and Remote Config code below used.
import android.os.RemoteException;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.core.cl;
import app.core.gx0;
import app.core.no;
import app.core.pn;
import app.core.to;
import app.core.vw;
import app.core.yc0;

// The inlined Remote Config fetch in fetchRemoteConfig (now remoteConfig.fetchAndActivate()).
        p8.c_2 config = this.remoteConfig;
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = config.g;
        // The interval saved in the handler's preferences is used, falling back to a_2.i when none
        // is stored.
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds",
                com.google.firebase.remoteconfig.internal.a_2.i);
        fetchHandler.e_4.b().g(fetchHandler.c, new f3.i_2(fetchHandler, minimumFetchInterval)).n(a1.g_2.v)
                .o(config.c, new p8.a_2(config, 0)).b(new h5.c_2<Boolean>() {

// The inlined Mobile Ads initialisation (now MobileAds.initialize(this)).
        pn settingManager = pn.a();
        synchronized (settingManager.b) {
            if (!settingManager.d && !settingManager.e_4) {
                settingManager.d = true;
                try {
                    if (yc0.t == null) {
                        yc0.t = new yc0(6, null);
                    }
                    yc0.t.d0(this, null);
                    settingManager.c(this);
                    settingManager.c.P2(new vw());
                    settingManager.c.b();
                    settingManager.c.I1(null, new o4.b_2<>(null));
                    Objects.requireNonNull(settingManager.f);
                    Objects.requireNonNull(settingManager.f);
                    to.a(this);
                    no<Boolean> flag = to.j3;
                    if (!cl.d.c.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
                        e.d_2.r("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new gx0(settingManager);
                    }
                } catch (RemoteException error) {
                    e.d_2.v("MobileAdsSettingManager initialization failed", error);
                }
            }
        }

// The inlined Remote Config instance and settings (now FirebaseRemoteConfig.getInstance() and setConfigSettingsAsync(params)).
        x6.d_2 firebaseApp = x6.d_2.c();
        firebaseApp.a();
        this.remoteConfig = firebaseApp.d.a(p8.l_2.class).c();
        p8.h_2.b_2 settingsBuilder = new p8.h_2.b_2();
        settingsBuilder.a = 0L;
        p8.h_2 params = new p8.h_2(settingsBuilder, null);
        p8.c_2 config = this.remoteConfig;
        h5.k_2.c(config.c, new p8.b_2(config, params));

// The instance that the defaults went to (now remoteConfig itself).
        p8.c_2 defaultsConfig = this.remoteConfig;

// The inlined setDefaults block (now remoteConfig.setDefaultsAsync(defaults)).
        setDefaults: {
            q8.e_2 defaultsContainer;
            try {
                new JSONObject();
                Date fetchTime = q8.e_2.f;
                JSONArray abtExperiments = new JSONArray();
                JSONObject personalizationMetadata = new JSONObject();
                // An empty defaults map still yields a valid, empty JSON object here.
                JSONObject configs = new JSONObject(defaults);
                defaultsContainer = new q8.e_2(configs, fetchTime, abtExperiments, personalizationMetadata);
            } catch (JSONException error) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", error);
                h5.k_2.e(null);
                // If the map cannot be turned into JSON, no defaults are stored and startup
                // continues.
                break setDefaults;
            }
            defaultsConfig.f.c(defaultsContainer).n(a1.f_2.w);
        }
