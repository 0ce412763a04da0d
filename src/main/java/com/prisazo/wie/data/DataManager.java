package com.prisazo.wie.data;

import com.prisazo.wie.data.local.prefs.PrefsManagerRepository;

/**
 * The local data the view models reach: the signed-in user, the token, the cached history and the
 * other preferences. PrefsManager implements it, and Koin gives the same instance for both types.
 */
public interface DataManager extends PrefsManagerRepository {
}
