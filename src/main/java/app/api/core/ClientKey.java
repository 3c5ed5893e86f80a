/*
 * Map key that identifies an API client by three parts: its Api, its options and a scope string.
 * The hash is worked out once from all three in the constructor. equals compares the same three
 * fields with null-tolerant equality, so keys built from equal parts are equal and share a hash.
 */
package app.api.core;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class ClientKey {
    public final Api api;
    public final int hash;
    public final Api.ApiOptions options;
    public final String scopeKey;

    public ClientKey(Api api, Api.ApiOptions options, String scopeKey) {
        this.api = api;
        this.options = options;
        this.scopeKey = scopeKey;
        // Computing the hash once is sound only because all three fields are final, and hashCode
        // returns this cached value rather than recomputing it.
        this.hash = Objects.hashCode(api, options, scopeKey);
    }

    public static <O extends Api.ApiOptions> ClientKey create(Api api, O options, String scopeKey) {
        return new ClientKey(api, options, scopeKey);
    }

    @Override
    public final boolean equals(Object object1) {
        if (object1 == null) {
            return false;
        }
        if (object1 == this) {
            return true;
        }
        if (!(object1 instanceof ClientKey)) {
            return false;
        }
        ClientKey other = (ClientKey) object1;
        boolean equal = Objects.equal(this.api, other.api);
        if (!equal) {
            return false;
        }
        boolean equal2 = Objects.equal(this.options, other.options);
        if (!equal2) {
            return false;
        }
        boolean equal3 = Objects.equal(this.scopeKey, other.scopeKey);
        if (!equal3) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    public final String getApiName() {
        return this.api.zad();
    }
}
