package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Generated binding with no variables; bit 1 marks the one pending initial pass.
 */
public class ToolbarListBindingImpl extends ToolbarListBinding {

    // view ids mapped to their slots in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Toolbar and list sit in fixed slots 1 and 2; slot 0 is the root.
        viewIdMap.put(2131362735, 1);
        viewIdMap.put(2131362479, 2);
    }

    private final ConstraintLayout root;

    private long dirtyFlags = -1L;

    public ToolbarListBindingImpl(f_2 bindingComponent, View root) {
        this(bindingComponent, root, q_2.w(bindingComponent, root, 3, null, viewIdMap));
    }

    private ToolbarListBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (MaterialToolbar) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        D(root);
        forceRebind();
    }

    /**
     * Marks dirty and requests a pass, which only clears the flag.
     */
    public void forceRebind() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        B();
    }

    @Override
    public boolean t() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * No expressions are bound, so the pass just clears the dirty flag.
     */
    @Override
    protected void m() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean x(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
