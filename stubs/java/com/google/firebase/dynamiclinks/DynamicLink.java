// Stand-in for com.google.firebase.dynamiclinks.DynamicLink (Firebase Dynamic Links, see FirebaseDynamicLinks):
// a link to [link] under a domain prefix, with the platform parameters the app sets.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Builder {
        private final FirebaseDynamicLinks links;
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;
        private IosParameters iosParameters;

        Builder(FirebaseDynamicLinks links) {
            this.links = links;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            this.androidParameters = parameters;
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            this.iosParameters = parameters;
            return this;
        }

        /** The long link: the domain prefix with the target link and the platform parameters as its query. */
        public DynamicLink buildDynamicLink() {
            Uri.Builder b = Uri.parse(domainUriPrefix + "/").buildUpon().appendQueryParameter("link", String.valueOf(link));
            if (iosParameters != null) b.appendQueryParameter("ibi", iosParameters.bundleId);
            return new DynamicLink(b.build());
        }

        /** A short link that opens [link], made at once. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (link == null || domainUriPrefix == null) return Tasks.forException(new IllegalArgumentException("link and domain prefix required"));
            Uri shortLink = links.shorten(domainUriPrefix, link);
            return Tasks.forResult(() -> shortLink);
        }
    }

    public static class AndroidParameters {
        public static class Builder {
            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static class IosParameters {
        final String bundleId;

        IosParameters(String bundleId) {
            this.bundleId = bundleId;
        }

        public static class Builder {
            private final String bundleId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public IosParameters build() {
                return new IosParameters(bundleId);
            }
        }
    }
}
