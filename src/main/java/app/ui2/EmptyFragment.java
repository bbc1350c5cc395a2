/*
 * Shows only an inflated progress layout and keeps no state; newInstance just calls the
 * constructor.
 */
package app.ui2;

import app.binding.ProgressBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class EmptyFragment extends Fragment {

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return ProgressBinding.inflate(inflater, container, false).getRoot();
    }
}
