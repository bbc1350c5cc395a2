/*
 * Shows one what's-new page from arguments set in newInstance: an image resource id, a title and a
 * description, read back by key in onCreateView. Because the content lives in the arguments, the
 * fragment manager can recreate the page after a rotation with the same content.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mibemex.whatsauto.R;

/**
 * A what's-new page: a picture over a title and its description.
 */
public class ImageInfoFragment extends Fragment {

    /**
     * Use this factory rather than the constructor, as onCreateView calls requireArguments, which
     * throws when no arguments were set.
     */
    public static ImageInfoFragment newInstance(String title, String description, int imageId) {
        ImageInfoFragment fragment = new ImageInfoFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putInt("image", imageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_info, container, false);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(requireArguments().getInt("image"));
        ((TextView) view.findViewById(R.id.title)).setText(requireArguments().getString("title"));
        ((TextView) view.findViewById(R.id.text)).setText(requireArguments().getString("description"));
        return view;
    }
}
