package addwatersource;

import app.navigation.args.BaseHiltFragment;

/**
 * Hilt base of the add wizard's vegetation step.
 */
public abstract class BaseVegetationFragment extends BaseHiltFragment {
}
