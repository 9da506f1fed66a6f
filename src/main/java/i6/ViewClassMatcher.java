package i6;

import android.view.View;

/**
 * Predicate testing whether a View matches a class.
 */
public interface ViewClassMatcher {
    boolean matchesViewClass(View view);
}
