/*
 * Stands in for android.viewbinding.ViewBinding, the interface that the served data binding
 * library's ViewDataBinding implements (it ships in a separate artifact that is not served): a
 * binding hands out the root view of its layout.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
