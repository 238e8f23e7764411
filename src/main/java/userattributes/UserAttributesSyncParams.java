/*
 * Groups a UserAttributesManager with a UserAttributesFetcher in final fields so both travel as
 * one value.
 */
package userattributes;

import fetchers.UserAttributesFetcher;

public final class UserAttributesSyncParams {

    public final UserAttributesManager manager;
    public final UserAttributesFetcher fetcher;

    public UserAttributesSyncParams(UserAttributesManager manager, UserAttributesFetcher fetcher) {
        this.manager = manager;
        this.fetcher = fetcher;
    }
}
