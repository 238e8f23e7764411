package app.repo.house

/** What the team found at a house. */
enum class HouseStatus {
    SURVEYED,
    NOT_AT_HOME,
    ACCESS_DENIED
}
