package app.support;

import android.support.annotation.RestrictTo;

/**
 * 可以在相同的库使用，但是不应该在自己的库外的任何组
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LibraryScope {
}
