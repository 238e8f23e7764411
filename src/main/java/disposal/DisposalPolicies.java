/*
 * Builds the list of disposal policies to run: the built-in user-data policy comes first, then
 * whatever policies registered plugins supply, all wrapped in a PolicyList for the cleaner.
 */
package disposal;

import com.instabug.library.core.plugin.Plugin;

import java.util.ArrayList;
import java.util.List;

public final class DisposalPolicies {

    @Deprecated
    public static PolicyList collectPolicies() {
        List<DisposalPolicy> policies = new ArrayList<>();
        policies.add(new UserDataPolicy(DataType.USER_DATA));
        policies.addAll(getPluginPolicies());
        return new PolicyList(policies);
    }

    /**
     * Plugin policies are gathered while synchronized on a shared object, and only when a guard
     * call given the method name returns true; otherwise this list stays empty.
     */
    private static List<DisposalPolicy> getPluginPolicies() {
        List<DisposalPolicy> policies = new ArrayList<>();

        // Collect the policies contributed by each registered plugin
        synchronized (com.instabug.library.core.plugin.a_2.a) {
            if (com.instabug.library.core.plugin.a_2.d("getDataDisposalPolicies()")) {
                for (Plugin plugin : (ArrayList<Plugin>) com.instabug.library.core.plugin.a_2.b) {
                    policies.addAll(plugin.getDataDisposalPolicies());
                }
            }
        }

        return policies;
    }
}
