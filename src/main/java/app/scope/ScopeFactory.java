/*
 * Creates immutable Scope2 values through ScopeImpl: create gives a scope with only a name, and
 * createWithData gives one with a name and a JSON payload. ScopeImpl requires a non-null name and
 * compares and hashes by name and data together.
 */
package app.scope;

import org.json.JSONObject;

public final class ScopeFactory {
    public static final class ScopeImpl implements Scope2 {
        public final JSONObject data;
        public final String name;

        /**
         * Delegates with null data, so getData returns null for scopes built this way.
         */
        public ScopeImpl(String name) {
            this(name, null);
        }

        @Override
        public JSONObject getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other == null) return false;
            // Exact class match, so only another ScopeImpl can be equal.
            if (getClass() != other.getClass()) return false;
            ScopeImpl scope = (ScopeImpl) other;
            String name = this.name;
            if (name == null) {
                if (scope.name != null) return false;
            } else if (!name.equals(scope.name)) return false;
            JSONObject json = this.data;
            if (json == null) {
                if (scope.data != null) return false;
            } else if (!json.equals(scope.data)) return false;
            return true;
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public int hashCode() {
            int dataHash = 0;
            String name = this.name;
            // For name "a" (hash 97) and no data, the hash is (97 + 31) * 31 + 0 = 3968. Equal
            // name and data give equal hashes, matching equals.
            int result = (name == null ? 0 : name.hashCode()) + 31;
            JSONObject json = this.data;
            if (json != null) {
                dataHash = json.hashCode();
            }
            return (result * 31) + dataHash;
        }

        public ScopeImpl(String name, JSONObject data) {
            // Rejects a null name with IllegalArgumentException; data may be null.
            if (name == null) {
                throw new IllegalArgumentException("Scope must have a name");
            }
            this.name = name;
            this.data = data;
        }
    }

    public static Scope2 create(String name) {
        return new ScopeImpl(name);
    }

    public static Scope2 createWithData(String name, JSONObject data) {
        return new ScopeImpl(name, data);
    }
}
