package fetchers;

/**
 * What fetches user attributes for a sync.
 */
public interface UserAttributesFetcher {
}
