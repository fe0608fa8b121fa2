/*
 * Builds one page of the photo pager. newInstance stores the path, title, caption and caption
 * state in the argument bundle, and onCreateView builds the page from them. onCreateView fills the
 * photo from ImageCache and starts a ThumbnailLoadTask when the photo is not cached yet.
 * setCaptionVisible may be called before the view exists, while it is live, or after it is gone.
 * It always records the state in the arguments, and it touches the caption view only while one
 * exists.
 */
package com.ixlerel.dev17309.app749771;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

// One page of the photo screen: the photo with its title and caption
public class PhotoViewerFragment extends Fragment {

    /**
     * Keys of the argument bundle, which the fragment framework keeps across recreation.
     */
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTION_VISIBLE = "captionVisible";

    private ImageCache imageCache;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
                                                  boolean captionVisible, ImageCache imageCache) {
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTION_VISIBLE, captionVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        // The cache is a plain field, not an argument, so a recreated fragment starts without it
        // and onCreateView fetches it again.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
        Bundle args = getArguments();
        String path = args.getString(ARG_PATH);

        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        captionView = (TextView) view.findViewById(R.id.caption);
        captionView.setText(args.getString(ARG_CAPTION));
        // The initial state is applied without animation.
        setCaptionVisible(args.getBoolean(ARG_CAPTION_VISIBLE), false);

        // A page that the system restored was not made by newInstance and has no cache yet
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        ImageView photoView = (ImageView) view.findViewById(R.id.photo);
        // The tag must be set before getDrawable, because the load task writes only to a view
        // whose tag still equals this path. On a cache hit, the task is built but not started, and
        // clearing the tag marks the view as filled.
        photoView.setTag(path);
        BitmapDrawable cached = imageCache.getDrawable(path, new ThumbnailLoadTask(photoView, path));
        if (cached != null) {
            photoView.setImageDrawable(cached);
            photoView.setTag(null);
        }
        // A long press on the photo opens the screen's context menu
        getActivity().registerForContextMenu(photoView);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view, so a later setCaptionVisible only records the state and does not
        // touch a detached view.
        captionView = null;
    }

    public void setCaptionVisible(boolean visible, boolean animate) {
        // Kept in the arguments, so a view made later, or a restored page, shows the same state
        getArguments().putBoolean(ARG_CAPTION_VISIBLE, visible);
        if (captionView == null) {
            return;
        }
        if (animate) {
            // Showing fades in from transparent; hiding fades out from opaque.
            AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            // The fade lasts the platform's short animation time.
            fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            captionView.startAnimation(fade);
        }
        // The visibility is set right after the animation starts, whether or not the change is
        // animated.
        captionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
