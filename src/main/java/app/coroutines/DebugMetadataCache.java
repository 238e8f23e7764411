/*
 * Holds a set of reflective Method handles in a shared static slot, with EMPTY as a set whose
 * handles are all null.
 */
package app.coroutines;

import java.lang.reflect.Method;

public final class DebugMetadataCache {

    public static MetadataMethods cache;
    public static final MetadataMethods EMPTY = new MetadataMethods(null, null, null);

    public static final class MetadataMethods {

        public final Method descriptorMethod;

        public final Method moduleMethod;

        public final Method nameMethod;

        /**
         * The arguments map in order to module, descriptor and name, which is not the order in
         * which the fields are declared.
         */
        public MetadataMethods(Method method, Method method2, Method method3) {
            this.moduleMethod = method;
            this.descriptorMethod = method2;
            this.nameMethod = method3;
        }
    }
}
