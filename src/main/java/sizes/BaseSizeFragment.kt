package sizes

import app.navigation.args.BaseHiltFragment

/**
 * Hilt base of the add wizard's size step.
 */
abstract class BaseSizeFragment : BaseHiltFragment()
