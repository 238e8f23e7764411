/*
 * Wrapper that hands the collected policies to the cleaner, which iterates them.
 */
package disposal;

import java.util.List;

@Deprecated
public final class PolicyList {

    public final List<DisposalPolicy> policies;

    public PolicyList(List<DisposalPolicy> policies) {
        this.policies = policies;
    }
}
