package app.map

/**
 * Marks MapFragment; it declares no members.
 */
interface TaskEntry
