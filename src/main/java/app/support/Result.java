/*
 * Result type with one case shown here, Success, whose equality, hash and text all come from the
 * wrapped value, which may be null.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {

    public static final class Success<T> extends Result<T> {

        public final T value;

        public Success(T value) {
            this.value = value;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
            // Success(null) equals Success(null).
            return Intrinsics.areEqual(this.value, success.value);
        }

        @Override // java.lang.Object
        public int hashCode() {
            T value = this.value;
            // A null value hashes to 0, which keeps hashing consistent with the null-safe equals.
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            return "Success(data=" + this.value + ")";
        }
    }
}
