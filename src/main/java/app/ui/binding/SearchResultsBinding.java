/*
 * Binds the search screen. inflate creates the layout and bind looks up five descendants by ID,
 * binding the included panel through FourTextBinding, then stores them beside the
 * CoordinatorLayout root. Lookups run in a fixed order, starting with the panel. A binding is
 * returned only when all of them succeed; otherwise bind throws and names the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/**
 * View binding for {@link R.layout#search_results_screen}.
 * <p>
 * Search screen with an included panel, an empty-state text, a progress bar,
 * a results list and a search view.
 * </p>
 */
public final class SearchResultsBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout root;

    /**
     * Bound from the search_panel view through FourTextBinding, so the panel's children are
     * reached through this nested binding.
     */
    @NonNull
    public final FourTextBinding panel;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SearchView searchView;

    private SearchResultsBinding(
            @NonNull CoordinatorLayout root,
            @NonNull FourTextBinding panel,
            @NonNull TextView emptyText,
            @NonNull ProgressBar progress,
            @NonNull RecyclerView recycler,
            @NonNull SearchView searchView) {
        this.root = root;
        this.panel = panel;
        this.emptyText = emptyText;
        this.progress = progress;
        this.recycler = recycler;
        this.searchView = searchView;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching so parent only supplies layout parameters, adds the view by hand
     * when attachToParent is true (parent must then be non-null), and always finishes through
     * bind.
     */
    @NonNull
    public static SearchResultsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.search_results_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchResultsBinding bind(@NonNull View view) {
        // The panel is looked up first and bound at once, so FourTextBinding.bind runs before any
        // of the other four views are checked.
        int id = R.id.search_panel;
        View panelView = ViewBindings.findChildViewById(view, id);
        if (panelView != null) {
            FourTextBinding panel = FourTextBinding.bind(panelView);
            id = R.id.search_empty;
            TextView emptyText = ViewBindings.findChildViewById(view, id);
            if (emptyText != null) {
                id = R.id.search_progress;
                ProgressBar progress = ViewBindings.findChildViewById(view, id);
                if (progress != null) {
                    id = R.id.search_results;
                    RecyclerView recycler = ViewBindings.findChildViewById(view, id);
                    if (recycler != null) {
                        id = R.id.search_view;
                        SearchView searchView = ViewBindings.findChildViewById(view, id);
                        if (searchView != null) {
                            // Throws ClassCastException if the root view is not a
                            // CoordinatorLayout, even after all five lookups succeeded.
                            return new SearchResultsBinding((CoordinatorLayout) view,
                                    panel, emptyText, progress, recycler, searchView);
                        }
                    }
                }
            }
        }
        // id still holds the ID whose lookup returned null, for example search_results when the
        // list is missing.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
