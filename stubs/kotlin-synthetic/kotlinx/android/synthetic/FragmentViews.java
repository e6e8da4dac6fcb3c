// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the lookup behind a
// fragment's view properties. As the plugin's, it answers null once the fragment has no view, and
// its result is a platform type, so callers may compare the property with null.
package kotlinx.android.synthetic;

import android.support.v4.app.Fragment;
import android.view.View;

public final class FragmentViews {

    private FragmentViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : (T) view.findViewById(id);
    }
}
