/*
 * Abstract holder for a search row with one text marker and a search edit field, both stored as
 * passed so the concrete binding and callers share them.
 */
package app.binding.rows;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import carbon.widget.SearchEditText;
import carbon.widget.TextMarker;

public abstract class SearchItemBinding extends ViewDataBinding {

    public final TextMarker marker;
    public final SearchEditText searchEdit;

    protected SearchItemBinding(Object bindingComponent, View root, int localFieldCount, TextMarker marker, SearchEditText searchEdit) {
        super(bindingComponent, root, localFieldCount);
        this.marker = marker;
        this.searchEdit = searchEdit;
    }
}
