package app.nav.waterSource

import app.watersource.type.BaseHiltFragment

/**
 * Hilt base of the edit wizard's vegetation step.
 */
abstract class BaseBindingFragment : BaseHiltFragment()
