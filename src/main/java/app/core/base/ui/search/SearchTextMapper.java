/*
 * Maps a QueryChanged event to its query with surrounding whitespace trimmed, so " cat " becomes
 * "cat". Any other event type throws ClassCastException.
 */
package app.core.base.ui.search;

import app.client.core.ui.search.SearchEvents;
import io.reactivex.functions.Function;

public final class SearchTextMapper implements Function<Object, String> {
  public static final SearchTextMapper INSTANCE = new SearchTextMapper();

  private SearchTextMapper() {
  }

  @Override public final String apply(Object it) {
    return ((SearchEvents.QueryChanged) it).getQuery().trim();
  }
}
