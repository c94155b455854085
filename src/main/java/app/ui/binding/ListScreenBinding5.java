/*
 * Binds R.layout.subscription_slider, rooted at a CoordinatorLayout, to a header frame, a title,
 * an icon, a LinearLayout, a text, a button, a RecyclerView and a SwipeRefreshLayout. bind looks
 * up eight IDs in a fixed order through nested null checks and casts the root before the last
 * lookup. It builds the binding only when all are present and otherwise throws, naming the first
 * missing ID. The field names differ from the IDs that fill them, so each source ID is noted
 * below. inflate creates the tree, optionally attaches it and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/*
 * LIST SCREEN BINDING
 * This binding is for a main list screen.
 */
public final class ListScreenBinding5 implements ViewBinding {

    private final CoordinatorLayout root;

    /**
     * Filled from the FrameLayout with ID settings_cont.
     */
    public final FrameLayout header;

    /**
     * Filled from the TextView with ID preferred_apps.
     */
    public final TextView title;

    /**
     * Filled from the ImageView with ID settings_button_arrow.
     */
    public final ImageView icon;

    /**
     * Filled from the LinearLayout with ID settings_button_layout.
     */
    public final LinearLayout operationsEmptyStub;

    /**
     * Filled from the TextView with ID settings_button_text.
     */
    public final TextView emptyText;

    /**
     * Filled from the Button with ID support_text_second_button.
     */
    public final Button retryButton;

    /**
     * Filled from the RecyclerView with ID preferred_apps_recycler_view.
     */
    public final RecyclerView operationsRecyclerView;

    /**
     * Holds the same CoordinatorLayout object as root, not a separate child.
     */
    public final CoordinatorLayout operationsContent;

    /**
     * Filled from the SwipeRefreshLayout with ID swiperefreshlayout.
     */
    public final SwipeRefreshLayout operationsSwipeRefreshLayout;

    /**
     * Arguments are stored by position. Two TextView and two CoordinatorLayout parameters mean a
     * reordered call in bind would still compile.
     */
    private ListScreenBinding5(CoordinatorLayout root5, FrameLayout header5, TextView title5, ImageView icon5, LinearLayout emptyState5, TextView emptyText5, Button retryButton5, RecyclerView list5, CoordinatorLayout coordinator5, SwipeRefreshLayout refreshLayout5) {
        this.root = root5;
        this.header = header5;
        this.title = title5;
        this.icon = icon5;
        this.operationsEmptyStub = emptyState5;
        this.emptyText = emptyText5;
        this.retryButton = retryButton5;
        this.operationsRecyclerView = list5;
        this.operationsContent = coordinator5;
        this.operationsSwipeRefreshLayout = refreshLayout5;
    }

    public static ListScreenBinding5 bind(View view) {
        int resId = R.id.settings_cont;
        FrameLayout header = (FrameLayout) ViewBindings.findChildViewById(view, R.id.settings_cont);
        if (header != null) {
            resId = R.id.preferred_apps;
            TextView preferred = (TextView) ViewBindings.findChildViewById(view, R.id.preferred_apps);
            if (preferred != null) {
                resId = R.id.settings_button_arrow;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.settings_button_arrow);
                if (icon != null) {
                    resId = R.id.settings_button_layout;
                    LinearLayout settingsBtnLay = (LinearLayout) ViewBindings.findChildViewById(view, R.id.settings_button_layout);
                    if (settingsBtnLay != null) {
                        resId = R.id.settings_button_text;
                        TextView settingsBtnText = (TextView) ViewBindings.findChildViewById(view, R.id.settings_button_text);
                        if (settingsBtnText != null) {
                            resId = R.id.support_text_second_button;
                            Button secondBtn = (Button) ViewBindings.findChildViewById(view, R.id.support_text_second_button);
                            if (secondBtn != null) {
                                resId = R.id.preferred_apps_recycler_view;
                                RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.preferred_apps_recycler_view);
                                if (recycler != null) {
                                    // The root is cast after seven lookups succeed, so a root that
                                    // is not a CoordinatorLayout fails here with
                                    // ClassCastException before swiperefreshlayout is searched.
                                    CoordinatorLayout coord = (CoordinatorLayout) view;
                                    resId = R.id.swiperefreshlayout;
                                    SwipeRefreshLayout swipe = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swiperefreshlayout);
                                    if (swipe != null) {
                                        // coord is passed twice and fills both root and
                                        // operationsContent.
                                        return new ListScreenBinding5(coord, header, preferred, icon, settingsBtnLay, settingsBtnText, secondBtn, recycler, coord, swipe);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if settings_button_text is missing, resId holds it and the message names
        // it. The last three IDs are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    public static ListScreenBinding5 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only. addView runs when attachToParent is true, which
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.subscription_slider, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
