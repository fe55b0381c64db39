// Replacement for androidx.viewbinding (not served by the registries here): only what the
// project's view holders use.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
