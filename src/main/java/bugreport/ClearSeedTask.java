/*
 * Callback run at the end of ReportTask's kind-0 branch. Invoking it posts a WorkTask of kind 4,
 * built from the same manager and seed, to the IO pool, and returns j_2.a.
 */
package bugreport;

import com.instabug.library.util.threading.PoolProvider;

import hierarchy.ViewHierarchy;

import java.util.Objects;

import jp.k_2;

import work.WorkTask;

import xo.j_2;

public final class ClearSeedTask extends k_2 implements ip.a_2 {

    public final FocusTask manager;
    public final ViewHierarchy seed;

    @Override
    public final Object invoke() {
        FocusTask manager = this.manager;
        ViewHierarchy seed = this.seed;
        // Fails fast on a null manager, before posting.
        Objects.requireNonNull(manager);
        PoolProvider.postIOTask(new WorkTask(manager, seed, 4));
        return j_2.a;
    }

    public ClearSeedTask(FocusTask manager, ViewHierarchy seed) {
        super(0);
        this.manager = manager;
        this.seed = seed;
    }
}
