// Stand-in for Google Play Billing, which is not served with this API: there is no store here.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    private List skusList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public List getSkusList() {
        return skusList;
    }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List skusList) {
            params.skusList = skusList;
            return this;
        }

        /**
         * The type is ignored here; Play Billing keeps it.
         */
        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
