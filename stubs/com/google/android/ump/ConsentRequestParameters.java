// Stand-in for Google's User Messaging Platform (user-messaging-platform), which no registry here
// serves: the parameters of a consent info update.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static class Builder {
        /**
         * The settings are ignored here, while UMP applies them to the request.
         */
        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
