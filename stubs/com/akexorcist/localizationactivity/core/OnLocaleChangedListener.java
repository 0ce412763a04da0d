// Stand-in for the localization library's com.akexorcist.localizationactivity.core.OnLocaleChangedListener
// (com.akexorcist:localization is not served by the registry).
package com.akexorcist.localizationactivity.core;

public interface OnLocaleChangedListener {
    void onBeforeLocaleChanged();

    void onAfterLocaleChanged();
}
