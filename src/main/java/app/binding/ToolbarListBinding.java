/*
 * Declares two ways to reach a toolbar-and-list layout. The abstract data-binding base keeps a
 * list and a toolbar, fixed at construction, for a subclass to supply. The nested ToolbarList is a
 * standalone holder that inflates its layout and then binds it. Its bind looks up seven children
 * by R id in a fixed order and reuses the root as one more field. It throws with the resource name
 * of the first id that is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import com.mibemex.whatsauto.R;

/**
 * Subclasses pass in the views they mapped; this base only stores them.
 */
public abstract class ToolbarListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Independent of the outer class's data-binding state; being static, it needs no outer
     * instance.
     */
    public static final class ToolbarList {

        @NonNull
        private final ConstraintLayout rootView;

        @NonNull
        public final MaterialButton loadButton;

        @NonNull
        public final ConstraintLayout mainLayout;

        @NonNull
        public final RecyclerView recyclerView;

        /**
         * Same object as rootView, because bind passes the root for both.
         */
        @NonNull
        public final ConstraintLayout topLayout;

        /**
         * Holds the text view found under R.id.search_tag_container; the MaterialToolbar is kept
         * in toolbarLayout.
         */
        @NonNull
        public final AppCompatTextView toolbar;

        @NonNull
        public final MaterialToolbar toolbarLayout;

        @NonNull
        public final ViewSwitcher tabSwitcher;

        /**
         * Holds the MaterialButton found under R.id.textView.
         */
        @NonNull
        public final MaterialButton textView;

        private ToolbarList(@NonNull ConstraintLayout rootView, @NonNull MaterialButton loadButton,
                                   @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView recyclerView,
                                   @NonNull ConstraintLayout topLayout, @NonNull AppCompatTextView toolbar,
                                   @NonNull MaterialToolbar toolbarLayout, @NonNull ViewSwitcher tabSwitcher,
                                   @NonNull MaterialButton textView) {
            this.rootView = rootView;
            this.loadButton = loadButton;
            this.mainLayout = mainLayout;
            this.recyclerView = recyclerView;
            this.topLayout = topLayout;
            this.toolbar = toolbar;
            this.toolbarLayout = toolbarLayout;
            this.tabSwitcher = tabSwitcher;
            this.textView = textView;
        }

        @NonNull
        public ConstraintLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static ToolbarList inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

        @NonNull
        public static ToolbarList inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
            // The layout is inflated unattached and added by hand, so attachToParent true with a
            // null parent fails at addView.
            View root = inflater.inflate(R.layout.toolbar_list, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static ToolbarList bind(@NonNull View rootView) {
            int id;
            missingId: {
                id = R.id.load_button;
                // The generic lookup infers the field's type, so a view of another class under
                // this id fails with ClassCastException at the assignment.
                MaterialButton loadButton = ViewBindings.findChildViewById(rootView, id);
                if (loadButton == null) {
                    break missingId;
                }

                id = R.id.parent_layout;
                ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
                if (mainLayout == null) {
                    break missingId;
                }

                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView == null) {
                    break missingId;
                }

                // No lookup is needed because the root fills this field. id is left unchanged, so
                // a later failure still names a child id.
                ConstraintLayout topLayout = (ConstraintLayout) rootView;

                id = R.id.search_tag_container;
                AppCompatTextView toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar == null) {
                    break missingId;
                }

                id = R.id.toolbar;
                MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
                if (toolbarLayout == null) {
                    break missingId;
                }

                id = R.id.tab_switcher;
                ViewSwitcher tabSwitcher = ViewBindings.findChildViewById(rootView, id);
                if (tabSwitcher == null) {
                    break missingId;
                }

                id = R.id.textView;
                MaterialButton textView = ViewBindings.findChildViewById(rootView, id);
                if (textView == null) {
                    break missingId;
                }

                // topLayout is passed twice, first as the root and then as its own field, so
                // getRoot and topLayout return the same view.
                return new ToolbarList(topLayout, loadButton, mainLayout, recyclerView, topLayout,
                                              toolbar, toolbarLayout, tabSwitcher, textView);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
