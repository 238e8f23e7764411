package navigation;

import app.navigation.args.BaseHiltFragment;

/**
 * Hilt base of the add wizard's depth step.
 */
public abstract class BaseNavFragment extends BaseHiltFragment {
}
