// Stand-in for Google's User Messaging Platform (user-messaging-platform), which no registry here
// serves: consent debug settings (kept for the call's shape; the stand-in has no geography).
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    private ConsentDebugSettings() {}

    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;

        private DebugGeography() {}
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * The geography is ignored here, whereas UMP treats consent requests as coming from it.
         */
        public Builder setDebugGeography(int debugGeography) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
