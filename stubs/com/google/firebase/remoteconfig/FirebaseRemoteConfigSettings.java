// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which is not served: the
// settings that FirebaseRemoteConfig.setConfigSettingsAsync takes. The stand-in fetches from no
// service, so the minimum fetch interval is taken and changes nothing.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        /**
         * Unlike Remote Config, which rejects a negative interval with IllegalArgumentException,
         * any value passes here.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
