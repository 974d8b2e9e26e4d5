/*
 * A stateless singleton RxJava predicate that keeps only QueryChanged events. SearchTextMapper
 * casts every event it gets, so this filter must come before it.
 */
package app.core.base.ui.search;

import app.client.core.ui.search.SearchEvents;
import io.reactivex.functions.Predicate;

/**
 * Lets through the search field's text edits only.
 */
public final class SearchTextFilter implements Predicate<Object> {
  public static final SearchTextFilter INSTANCE = new SearchTextFilter();

  /**
   * Private, so the only instance is INSTANCE.
   */
  private SearchTextFilter() {
  }

  @Override public final boolean test(Object it) {
    return it instanceof SearchEvents.QueryChanged;
  }
}
